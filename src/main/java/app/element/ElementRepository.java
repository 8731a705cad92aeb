/*
 * Builds two lists of Element cells that PeriodicTableAdapter can display: a flat main table and a
 * separate f-block list. Each builder creates its public field only if that field is null, appends
 * every entry, and returns the field itself, so callers share the repository's Element objects and
 * their selected flags. The main list is laid out as rows of 18 cells, with row r starting at
 * index 18r. Cells with an empty number are padding or group labels, and the label text is carried
 * in the symbol. No method empties the lists, so each further call appends another full set.
 */
package app.element;

import java.util.ArrayList;

public class ElementRepository {

	/**
	 * Grid cells for the main table; null until getMainElements first runs, after which one call
	 * leaves it holding 144 entries (8 rows of 18).
	 */
	public ArrayList<Element> mainElements;
	/**
	 * Lanthanide and actinide cells; null until getFBlockElements first runs, after which one call
	 * leaves it holding 30 entries.
	 */
	public ArrayList<Element> fBlockElements;
	
	/**
	 * A second call on the same repository returns the same list object, now 60 long, with entries
	 * 30-59 being new objects equal to entries 0-29.
	 */
	public ArrayList<Element> getFBlockElements(){
		// Only a null field is replaced; a list a caller has stored in the public field is kept
		// and appended to.
		if(fBlockElements == null){
			fBlockElements = new ArrayList<Element>();
		}

		// One variable is reused for every entry; each add has already stored the current object,
		// so reassigning the variable afterwards does not affect entries in the list.
		Element element = null;

		// Numbers 57 to 71 fill indices 0-14, in ascending order.
		element = new Element("57", "La");
		fBlockElements.add(element);

		element = new Element("58", "Ce");
		fBlockElements.add(element);

		element = new Element("59", "Pr");
		fBlockElements.add(element);

		element = new Element("60", "Nd");
		fBlockElements.add(element);

		element = new Element("61", "Pm");
		fBlockElements.add(element);

		element = new Element("62", "Sm");
		fBlockElements.add(element);

		element = new Element("63", "Eu");
		fBlockElements.add(element);

		element = new Element("64", "Gd");
		fBlockElements.add(element);

		element = new Element("65", "Tb");
		fBlockElements.add(element);

		element = new Element("66", "Dy");
		fBlockElements.add(element);

		element = new Element("67", "Ho");
		fBlockElements.add(element);

		element = new Element("68", "Er");
		fBlockElements.add(element);

		element = new Element("69", "Tm");
		fBlockElements.add(element);

		element = new Element("70", "Yb");
		fBlockElements.add(element);

		element = new Element("71", "Lu");
		fBlockElements.add(element);

		// The run jumps from 71 to 89; numbers 89 to 103 fill indices 15-29, so element number n
		// of this run sits at index n - 74.
		element = new Element("89", "Ac");
		fBlockElements.add(element);

		element = new Element("90", "Th");
		fBlockElements.add(element);

		element = new Element("91", "Pa");
		fBlockElements.add(element);

		element = new Element("92", "U");
		fBlockElements.add(element);

		element = new Element("93", "Np");
		fBlockElements.add(element);

		element = new Element("94", "Pu");
		fBlockElements.add(element);

		element = new Element("95", "Am");
		fBlockElements.add(element);

		element = new Element("96", "Cm");
		fBlockElements.add(element);

		element = new Element("97", "Bk");
		fBlockElements.add(element);

		element = new Element("98", "Cf");
		fBlockElements.add(element);

		element = new Element("99", "Es");
		fBlockElements.add(element);

		element = new Element("100", "Fm");
		fBlockElements.add(element);

		element = new Element("101", "Md");
		fBlockElements.add(element);

		element = new Element("102", "No");
		fBlockElements.add(element);

		element = new Element("103", "Lr");
		fBlockElements.add(element);
		
		// Returning the field means selection changes made through an adapter persist in the
		// repository's own list.
		return fBlockElements;

	}
	
	/**
	 * Entries are added row by row, left to right, across 18 columns; a cell's index is row * 18 +
	 * column, so B in row 2, column 12 is index 48.
	 */
	public ArrayList<Element> getMainElements(){
		// An existing list is appended to, so the 144 entries land after whatever it already
		// holds, and the index arithmetic below holds only for a list that starts empty.
		if(mainElements == null){
			mainElements = new  ArrayList<Element>();
		}
		
		Element element = null;
		// Row 0, index 0, is a label cell; its empty number makes the adapter draw it with no
		// background and makes a click leave its flag unchanged.
		element = new Element("","I A");
		mainElements.add(element);
		
		// Sixteen empty cells, indices 1-16, push the "0" label to index 17, the last column.
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "0");
		mainElements.add(element);

		// Row 1 begins at index 18 with H; the ten blanks at 20-29 place the five labels at 30-34
		// directly above B to F in the next row, and He at 35 closes the row.
		element = new Element("1","H");
		mainElements.add(element);
		element = new Element("","II A");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "III A");
		mainElements.add(element);
		element = new Element("", "IV A");
		mainElements.add(element);
		element = new Element("", "V A");
		mainElements.add(element);
		element = new Element("", "VI A");
		mainElements.add(element);
		element = new Element("", "VII A");
		mainElements.add(element);
		element = new Element("2","He");
		mainElements.add(element);
		// Row 2 starts at index 36; B lands at 48 after ten blanks at 38-47.
		element = new Element("3","Li");
		mainElements.add(element);
		element = new Element("4","Be");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("", "");
		mainElements.add(element);
		element = new Element("5","B");
		mainElements.add(element);
		element = new Element("6","C");
		mainElements.add(element);
		element = new Element("7","N");
		mainElements.add(element);
		element = new Element("8","O");
		mainElements.add(element);
		element = new Element("9","F");
		mainElements.add(element);
		element = new Element("10","Ne");
		mainElements.add(element);
		// Row 3 starts at index 54 with Na; its ten label cells at 56-65 occupy columns 2-11, the
		// columns filled by Sc to Zn in row 4, and Al follows at 66.
		element = new Element("11","Na");
		mainElements.add(element);
		element = new Element("12","Mg");
		mainElements.add(element);
		element = new Element("", "III B");
		mainElements.add(element);
		element = new Element("", "IV B");
		mainElements.add(element);
		element = new Element("", "V B");
		mainElements.add(element);
		element = new Element("", "VI B ");
		mainElements.add(element);
		element = new Element("", "VII B");
		mainElements.add(element);
		element = new Element("", "-");
		mainElements.add(element);
		element = new Element("", "VII");
		mainElements.add(element);
		element = new Element("", "-");
		mainElements.add(element);
		element = new Element("", "I B ");
		mainElements.add(element);
		element = new Element("", "II B");
		mainElements.add(element);
		element = new Element("13","Al");
		mainElements.add(element);
		element = new Element("14","Si");
		mainElements.add(element);
		element = new Element("15","P");
		mainElements.add(element);
		element = new Element("16","S");
		mainElements.add(element);
		element = new Element("17","Cl");
		mainElements.add(element);
		element = new Element("18","Ar");
		mainElements.add(element);
		// Row 4, from index 72, and row 5, from 90, hold only real elements with no gaps: numbers
		// 19 to 54 in order.
		element = new Element("19","K");
		mainElements.add(element);
		element = new Element("20","Ca");
		mainElements.add(element);
		element = new Element("21","Sc");
		mainElements.add(element);
		element = new Element("22","Ti");
		mainElements.add(element);
		element = new Element("23","V");
		mainElements.add(element);
		element = new Element("24","Cr");
		mainElements.add(element);
		element = new Element("25","Mn");
		mainElements.add(element);
		element = new Element("26","Fe");
		mainElements.add(element);
		element = new Element("27","Co");
		mainElements.add(element);
		element = new Element("28","Ni");
		mainElements.add(element);
		element = new Element("29","Cu");
		mainElements.add(element);
		element = new Element("30","Zn");
		mainElements.add(element);
		element = new Element("31","Ga");
		mainElements.add(element);
		element = new Element("32","Ge");
		mainElements.add(element);
		element = new Element("33","As");
		mainElements.add(element);
		element = new Element("34","Se");
		mainElements.add(element);
		element = new Element("35","Br");
		mainElements.add(element);
		element = new Element("36","Kr");
		mainElements.add(element);
		element = new Element("37","Rb");
		mainElements.add(element);
		element = new Element("38","Sr");
		mainElements.add(element);
		element = new Element("39","Y");
		mainElements.add(element);
		element = new Element("40","Zr");
		mainElements.add(element);
		element = new Element("41","Nb");
		mainElements.add(element);
		element = new Element("42","Mo");
		mainElements.add(element);
		element = new Element("43","Tc");
		mainElements.add(element);
		element = new Element("44","Ru");
		mainElements.add(element);
		element = new Element("45","Rh");
		mainElements.add(element);
		element = new Element("46","Pd");
		mainElements.add(element);
		element = new Element("47","Ag");
		mainElements.add(element);
		element = new Element("48","Cd");
		mainElements.add(element);
		element = new Element("49","In");
		mainElements.add(element);
		element = new Element("50","Sn");
		mainElements.add(element);
		element = new Element("51","Sb");
		mainElements.add(element);
		element = new Element("52","Te");
		mainElements.add(element);
		element = new Element("53","I");
		mainElements.add(element);
		element = new Element("54","Xe");
		mainElements.add(element);
		element = new Element("55","Cs");
		mainElements.add(element);
		element = new Element("56","Ba");
		mainElements.add(element);
		// Index 110 is column 2 of row 6, which starts with Cs at 108. The number is stored as
		// text, so "57+" is kept as written, and because it is non-empty the cell is selectable.
		// Only La appears here; 58 to 71 appear only in the f-block list.
		element = new Element("57+","La");

		mainElements.add(element);
		// Hf at 111 continues the row, and Rn at 125 ends it.
		element = new Element("72","Hf");
		mainElements.add(element);
		element = new Element("73","Ta");
		mainElements.add(element);
		element = new Element("74","W");
		mainElements.add(element);
		element = new Element("75","Re");
		mainElements.add(element);
		element = new Element("76","Os");
		mainElements.add(element);
		element = new Element("77","Ir");
		mainElements.add(element);
		element = new Element("78","Pt");
		mainElements.add(element);
		element = new Element("79","Au");
		mainElements.add(element);
		element = new Element("80","Hg");
		mainElements.add(element);
		element = new Element("81","Tl");
		mainElements.add(element);
		element = new Element("82","Pb");
		mainElements.add(element);
		element = new Element("83","Bi");
		mainElements.add(element);
		element = new Element("84","Po");
		mainElements.add(element);
		element = new Element("85","At");
		mainElements.add(element);
		element = new Element("86","Rn");
		mainElements.add(element);
		// Row 7 starts at index 126 with Fr; "89+" at 128 takes the same column as "57+" above it.
		element = new Element("87","Fr");
		mainElements.add(element);
		element = new Element("88","Ra");
		mainElements.add(element);
		element = new Element("89+","Ac");
		mainElements.add(element);
		element = new Element("104","Rf");
		mainElements.add(element);
		element = new Element("105","Db");
		mainElements.add(element);
		element = new Element("106","Sg");
		mainElements.add(element);
		element = new Element("107","Bh");
		mainElements.add(element);
		element = new Element("108","Hs");
		mainElements.add(element);
		element = new Element("109","Mt");
		mainElements.add(element);
		element = new Element("110","Ds");
		mainElements.add(element);
		element = new Element("111","Rg");
		mainElements.add(element);
		element = new Element("112","Cn");
		mainElements.add(element);
		element = new Element("113","Uut");
		mainElements.add(element);
		element = new Element("114","Fl");
		mainElements.add(element);
		element = new Element("115","Uup");
		mainElements.add(element);
		element = new Element("116","Lv");
		mainElements.add(element);
		element = new Element("117","Uus");
		mainElements.add(element);
		// Uuo is index 143, the last entry, so the list length is an exact multiple of 18.
		element = new Element("118","Uuo");
		mainElements.add(element);
		
		return mainElements;
	}
}
