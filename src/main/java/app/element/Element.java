/*
 * A table cell with a number and a symbol, both fixed at construction, and a selected flag that
 * starts false and is the cell's only changeable state.
 */
package app.element;

public class Element {
	
	private String number;
	private String symbol;
	private boolean selected;
	
	public Element(String number, String symbol) {
		this.number = number;
		this.symbol = symbol;
		this.selected = false;
	}

	public String getSymbol() {
		return symbol;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getNumber() {
		return number;
	}

	public boolean isSelected() {
		return selected;
	}
}
