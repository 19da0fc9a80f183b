/*
 * Checks Lang's message table, looked up by language code and text id, and the download ID helpers
 * of Utility.
 */
package net.privolix.DeploymentUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LangTest {

    @Test
    public void messagesEndWithTheSignatureOfTheirLanguage() {
        // Each error message is expected to end with the support signature of its own language.
        assertTrue(Lang.getText("en", "setupDataError").endsWith(Lang.getText("en", "supportSignature")));
        assertTrue(Lang.getText("es", "setupDataError").endsWith(Lang.getText("es", "supportSignature")));
        assertTrue(Lang.getText("en", "supportSignature").startsWith("\n\nSupport will"));
    }

    @Test
    public void anUnknownLanguageOrIdGivesEmptyText() {
        // Unknown languages and ids, and codes or ids in another letter case, give "" rather than
        // null or the English text.
        assertEquals("", Lang.getText("de", "licenseTitle"));
        assertEquals("", Lang.getText("fr", "licenseTitle"));
        assertEquals("", Lang.getText("en", "keytitle"));
        assertEquals("", Lang.getText("EN", "keyTitle"));
    }

    @Test
    public void downloadIDsAreSplitAndHashed() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utility.md5("abc"));
        assertEquals(Utility.md5(""), Utility.md5(null));
        assertEquals("DL20261218", Utility.extractTimeStamp("DL20261218-07"));
        assertEquals("07", Utility.extractStringMapIndex("DL20261218-07"));
        // With no "-", lastIndexOf gives -1, so all of "no index" is kept, its letters are
        // stripped to "", and "0" is returned.
        assertEquals("0", Utility.extractStringMapIndex("no index"));
    }
}
