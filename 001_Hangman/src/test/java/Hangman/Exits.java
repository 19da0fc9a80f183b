package Hangman;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the programs' System.exit from ending the test run: each exit status is recorded instead.
 */
public class Exits {

    public static List<Integer> record() {
        List<Integer> exits = new CopyOnWriteArrayList<>();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        return exits;
    }

    public static void allow() {
        System.setSecurityManager(null);
    }
}
