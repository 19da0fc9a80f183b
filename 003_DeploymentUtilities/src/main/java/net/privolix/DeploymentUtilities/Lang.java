/*
 * Maps a language code and a message identifier to user-facing text for the key registration,
 * license, trial-time and message dialogs, and for the deployment status messages. The single
 * static lookup walks an if/else chain on the language, then an inner chain on the identifier, and
 * returns the text built for the first match. The longer status messages are assembled piece by
 * piece and end with a recursive lookup of the support signature in the same language, so each of
 * them carries the same closing block. Nothing is cached or shared between calls.
 */
package net.privolix.DeploymentUtilities;

/**
 * Holds no state; all text is produced fresh by the static lookup, so dialogs in this package call
 * it without creating an instance.
 */
public class Lang
{

    /**
     * Returns the text for id in lang, comparing both with String.equals, so matching is exact and
     * case-sensitive: "EN" or "keytitle" match nothing. A null lang throws NullPointerException at
     * the first comparison, and a null id throws as soon as an identifier comparison is reached.
     * Being protected static, it is reachable from the other classes of this package without an
     * instance.
     */
    protected static String getText(String lang, String id)
    {
	// Starts empty so that any language or identifier with no matching branch falls through and
	// comes back as an empty string rather than null; a caller setting a label then gets a blank
	// label instead of an exception.
	String text = "";
	// Within each language branch the short labels are fragments meant for joining: timeLabel1
	// ends with a space and timeLabel2 starts with one, so timeLabel1 + 5 + timeLabel2 reads
	// "Trial time remaining is 5 days". Language codes not tested here skip every branch and
	// return the initial value.
	if (lang.equals("en"))
	{
	    // english language
	    if (id.equals("keyTitle"))
		text = "Key Registration";
	    else if (id.equals("keyDownloadID"))
		text = "Download ID: ";
	    else if (id.equals("keyLabel"))
		text = "Serial Number:";
	    else if (id.equals("keyCancel"))
		text = "Cancel";
	    else if (id.equals("keyBuy"))
		text = "Buy Now";
	    else if (id.equals("keySubmit"))
		text = "Submit";
	    else if (id.equals("keyAcknowledge"))
		text = "OK";
	    else if (id.equals("keyStatusTitle"))
		text = "Key Registration Status";
	    else if (id.equals("keyStatusOK"))
		text = "The permanent key has been accepted";
	    else if (id.equals("keyStatusNotOK"))
		text = "The permanent key has been rejected";
	    else if (id.equals("licenseTitle"))
		text = "Shareware License";
	    else if (id.equals("licenseRead"))
		text = "I have read and I accept the terms of the Sharware License";
	    else if (id.equals("licenseAccept"))
		text = "Accept";
	    else if (id.equals("licenseReject"))
		text = "Reject";
	    else if (id.equals("timeTitle"))
		text = "Trial Time Remaining";
	    else if (id.equals("timeLabel1"))
		text = "Trial time remaining is ";
	    else if (id.equals("timeLabel2"))
		text = " days";
	    else if (id.equals("timeAcknowledge"))
		text = "Acknowledge";
	    else if (id.equals("messageTitle"))
		text = "Message";
	    else if (id.equals("messageMessage"))
		text = "Message";
	    else if (id.equals("messageWarning"))
		text = "Warning";
	    else if (id.equals("messageError"))
		text = "Error";
	    else if (id.equals("messageAcknowledge"))
		text = "Acknowledge";
	    else if (id.equals("supportSignature"))
	    {
		// Uses += rather than = because this entry is appended to the status messages below:
		// starting from the initial value it yields a block that opens with two line breaks, which
		// separates it from the body it follows.
		text += "\n\nSupport will get back to you in less than 2 business days.";
		// The dashed line and the name beneath it form the closing block after the reply-time
		// notice.
		text += "\n\n---\nVendor.example";
	    }
	    // deployment utilities messages
	    else if (id.equals("setupDataUnavailable"))
	    {
		// The body is built by successive concatenation; each piece ends with a space or starts
		// with blank lines, so the joined paragraphs read correctly when shown in a word-wrapping
		// text area.
		text = "The program is unable to find the setup data.";
		text += "\n\nMake sure you are following the correct installation instructions.";
		text += "\n\nIf the problem persists, please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program, ";
		// Each status message embeds its own numeric code, here 600, which the user is asked to
		// quote; it is the only part that tells messages with the same instructions apart.
		text += "the error code 600 ";
		text += "and a description of the issue.";
                // Recursing with the same lang appends that language's signature; the recursion is
                // one level deep because the signature branch makes no further call. For example
                // getText("en", "setupDataUnavailable") returns the body paragraphs, then a blank
                // line, the two-business-day notice, another blank line and the signature block.
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("setupDataError"))
	    {
		// Same layout as the previous message but carrying code 700, so the two setup failures can
		// be told apart.
		text = "Setup data error.";
		text += "\n\nMake sure you are following the correct installation instructions.";
		text += "\n\nIf the problem persists, please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program, ";
		text += "the error code 700 ";
		text += "and a description of the issue.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("licenseRejectedWarning"))
	    {
		text = "The terms of the program license have been rejected.";
		// One uppercase paragraph split across several literals; the trailing space on each piece
		// keeps words from running together.
		text += "\n\nIF YOU DO NOT AGREE TO THE TERMS AND CONDITIONS OF THE LICENSE ";
		text += "AGREEMENT, YOU MUST PROMPTLY EXIT THIS PAGE AND DELETE THE ";
		text += "DOWNLOADED AND THE INSTALLED SOFTWARE.";
		text += "\n\nIf you have any questions or comments, please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program ";
		text += "and the error code 800 ";
		text += "along with your message text.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("licenseNoLicense"))
	    {
		text = "License already in use.";
		text += "\n\nThis program has already been installed in the allowed number ";
		text += "of computers. If this is not the case or if you wish to buy ";
		text += "additional program licenses please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program ";
		// Code 200 here, and the closing phrase asks for the user's message text instead of an
		// issue description, as in the license rejection text above.
		text += "and the error code 200 ";
		text += "along with your message text.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("licenseNoEntry"))
	    {
		text = "Unauthenticated registration attempt.";
		text += "\n\nThe license registration procedure failed because of a mismatch ";
		text += "with the data in our database.";
		text += "\n\nMake sure you are following the correct installation instructions.";
		text += "\n\nIf the problem persists, please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program, ";
		text += "the error code 300 ";
		text += "and a description of the issue.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("licenseNoNetwork"))
	    {
		// This message names the network requirement (HTTP on port 80) before the usual support
		// paragraph and code 400.
		text = "Registration service unavailable.";
		text += "\n\nIn order for the program to be registered you must be ";
		text += "connected to the Internet and the program must be allowed to ";
		text += "communicate through HTTP (port 80) with our server.";
		text += "\n\nIf the problem persists, please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program, ";
		text += "the error code 400 ";
		text += "and a description of the issue.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("licenseError"))
	    {
		text = "Licence registration error.";
		text = "The program is unable to register.";
		text += "\n\nMake sure you are following the correct installation instructions.";
		text += "\n\nIf the problem persists, please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program, ";
		text += "the error code 500 ";
		text += "and a description of the issue.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("registrationSucceded"))
	    {
		// Unlike the failure messages this one carries no code of its own and instead asks the
		// user to quote any code already seen.
		text = "The program has been registered.";
		text += "\n\nThank you for installing and registering the program. ";
		text += "We hope you will enjoy it. Would you find any problem or would ";
		text += "you have any comment or questions, please contact support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program ";
		text += "and a description of the issue, including any available error code.";
                text += getText(lang, "supportSignature");
	    }
	}
	else if (lang.equals("fr"))
	{
	    // french language
	}
	else if (lang.equals("es"))
	{
	    // spanish language
	    if (id.equals("keyTitle"))
		text = "Registro de llave";
	    else if (id.equals("keyDownloadID"))
		text = "ID de descarga: ";
	    else if (id.equals("keyLabel"))
		text = "N\u00famero de Serie:";
	    else if (id.equals("keyCancel"))
		text = "Cancelar";
	    else if (id.equals("keyBuy"))
		text = "Comprar";
	    else if (id.equals("keySubmit"))
		text = "Registrar";
	    else if (id.equals("keyAcknowledge"))
		text = "Continuar";
	    else if (id.equals("keyStatusTitle"))
		text = "Estatus del registro de la llave";
	    else if (id.equals("keyStatusOK"))
		text = "La llave permanente ha sido aceptada";
	    else if (id.equals("keyStatusNotOK"))
		text = "La llave permanente ha sido rechazada";
	    else if (id.equals("licenseTitle"))
		text = "Licencia de Shareware";
	    else if (id.equals("licenseRead"))
		text = "He leido y acepto los t\u00e9rminos de la licencia";
	    else if (id.equals("licenseAccept"))
		text = "Acepto";
	    else if (id.equals("licenseReject"))
		text = "Rechazo";
	    else if (id.equals("timeTitle"))
		text = "Tiempo de prueba";
	    else if (id.equals("timeLabel1"))
		text = "El tiempo restante de prueba es de ";
	    else if (id.equals("timeLabel2"))
		text = " d\u00edas";
	    else if (id.equals("timeAcknowledge"))
		text = "Continuar";
	    else if (id.equals("messageTitle"))
		text = "Mensaje";
	    else if (id.equals("messageMessage"))
		text = "Mensaje";
	    else if (id.equals("messageWarning"))
		text = "Aviso";
	    else if (id.equals("messageError"))
		text = "Error";
	    else if (id.equals("messageAcknowledge"))
		text = "Aceptar";
	    else if (id.equals("supportSignature"))
	    {
		// Spanish counterpart of the signature; like the English one it starts with two line
		// breaks because it is only appended, so the status messages in this branch end with this
		// notice.
		text += "\n\nEl Departamento de Soporte respondera en menos de 2 d\u00edas h\u00e1biles.";
		text += "\n\n---\nVendor.example";
	    }
	    // deployment utilities messages
	    else if (id.equals("setupDataUnavailable"))
	    {
		// The status messages in this branch are built from the same text pieces and codes as in
		// the English branch; only the appended signature comes from this language's entry.
		text = "The program is unable to find the setup data.";
		text += "\n\nMake sure you are following the correct installation instructions.";
		text += "\n\nIf the problem persists, please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program, ";
		text += "the error code 600 ";
		text += "and a description of the issue.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("setupDataError"))
	    {
		text = "Setup data error.";
		text += "\n\nMake sure you are following the correct installation instructions.";
		text += "\n\nIf the problem persists, please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program, ";
		text += "the error code 700 ";
		text += "and a description of the issue.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("licenseRejectedWarning"))
	    {
		text = "The terms of the program license have been rejected.";
		text += "\n\nIF YOU DO NOT AGREE TO THE TERMS AND CONDITIONS OF THE LICENSE ";
		text += "AGREEMENT, YOU MUST PROMPTLY EXIT THIS PAGE AND DELETE THE ";
		text += "DOWNLOADED AND THE INSTALLED SOFTWARE.";
		text += "\n\nIf you have any questions or comments, please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program ";
		text += "and the error code 800 ";
		text += "along with your message text.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("licenseNoLicense"))
	    {
		text = "License already in use.";
		text += "\n\nThis program has already been installed in the allowed number ";
		text += "of computers. If this is not the case or if you wish to buy ";
		text += "additional program licenses please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program ";
		text += "and the error code 200 ";
		text += "along with your message text.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("licenseNoEntry"))
	    {
		text = "Unauthenticated registration attempt.";
		text += "\n\nThe license registration procedure failed because of a mismatch ";
		text += "with the data in our database.";
		text += "\n\nMake sure you are following the correct installation instructions.";
		text += "\n\nIf the problem persists, please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program, ";
		text += "the error code 300 ";
		text += "and a description of the issue.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("licenseNoNetwork"))
	    {
		text = "Registration service unavailable.";
		text += "\n\nIn order for the program to be registered you must be ";
		text += "connected to the Internet and the program must be allowed to ";
		text += "communicate through HTTP (port 80) with our server.";
		text += "\n\nIf the problem persists, please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program, ";
		text += "the error code 400 ";
		text += "and a description of the issue.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("licenseError"))
	    {
		text = "Licence registration error.";
		text = "The program is unable to register.";
		text += "\n\nMake sure you are following the correct installation instructions.";
		text += "\n\nIf the problem persists, please contact Support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program, ";
		text += "the error code 500 ";
		text += "and a description of the issue.";
                text += getText(lang, "supportSignature");
	    }
	    else if (id.equals("registrationSucceded"))
	    {
		text = "The program has been registered.";
		text += "\n\nThank you for installing and registering the program. ";
		text += "We hope you will enjoy it. Would you find any problem or would ";
		text += "you have any comment or questions, please contact support at ";
		text += "http://www.vendor.example/support/ and provide the Serial Number of the program ";
		text += "and a description of the issue, including any available error code.";
                text += getText(lang, "supportSignature");
	    }
	}
	// Single exit point: every path, matched or not, returns the accumulated text, which is never
	// null.
	return text;
    }

}
