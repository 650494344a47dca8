package lordafen.gui;

/**
 * This is a generic Exception, for everything in the project
 */
public class LordafenException extends Exception {
	private String message = null;
	
	public LordafenException(String message) {
		// The text is kept here rather than passed to Exception.
		this.message = message;
	}
	
	/**
	 * @return Message The error message's text
	 */
	public String getMessage() {
		return message;
	}
}
