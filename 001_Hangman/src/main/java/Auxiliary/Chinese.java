/*
 * Reads 1000.txt line by line and, for each line longer than one character, prints its running
 * number, the text itself and the hexadecimal UTF-16 code of every character, each followed by a
 * dash; a missing or unopenable file only gets an error message.
 */
package Auxiliary;

import net.privolix.DeploymentUtilities.DiskFile;

public class Chinese
{
	public Chinese()
	{
		int linei;
		String fileName;
		String line;
		StringBuffer word;
		DiskFile diskFile;
		
		linei = 0;
		fileName = "1000.txt";
		
		System.out.println ("Starting reading Chinese");
		
		diskFile = new DiskFile ();
		if (DiskFile.fexists (fileName))
		{
			if (diskFile.fopen (fileName, "r"))
			{
				// Read words
				while ((line = diskFile.fgets()) != null)
				{
					word = new StringBuffer (line);
					// Lines of zero or one character are skipped and not counted, so linei numbers
					// only the printed lines.
					if (word.length() > 1)
					{
						linei++;
						System.out.println ("line " + linei + ": " + line);
						for (int i = 0; i < word.length(); i++)
						{
							// Each char is printed as its UTF-16 code unit in hex, for example
							// "ab" gives 61-62-.
							System.out.print (Integer.toHexString (word.charAt (i)) );
							System.out.print ("-");
						} // for
						System.out.println ("");
					} // if
				} // while
				diskFile.fclose();
			} // if
			else
				System.err.println ("ERROR: Cannot open file " + fileName);
		} // if
		else
			System.err.println ("ERROR: File " + fileName + " doesn't exist");
		
		System.out.println ("Stoping reading Chinese");
	} // Chinese
	
	
	public static void main(String[] args)
	{
		new Chinese ();
	}
}
