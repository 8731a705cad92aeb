package app.element;

/**
 * Holds a text string.
 *
 */

public class TextHolder {

	/**
	 * Starts null; each setText call replaces the stored value.
	 */
	private String text;

	public void setText(String text) {
		this.text = text;
	}
}
