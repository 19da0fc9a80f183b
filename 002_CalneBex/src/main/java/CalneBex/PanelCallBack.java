package CalneBex;

/**
 * Receives a string from the panel when it calls back.
 */
public interface PanelCallBack {
	void doAtCallBack(String s);
}//end PanelCallBack
