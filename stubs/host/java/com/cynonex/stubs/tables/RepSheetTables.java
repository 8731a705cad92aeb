// Stand-in for the native HompathModule library (not here): the repertorisation sheet's list IDs.
package com.cynonex.stubs.tables;

import com.cynonex.stubs.Statements;

/**
 * The minerals filter: the periodic table's elements (145000: id = element number, elementName,
 * hierarchyId = the mineral it stands for), the mineral groups (146000) and a group's minerals
 * (146001 [group id]); each mineral is a remedy. Kingdoms and properties of the repertory's other
 * sample remedies (remedyProperty, whose first rows RemedyTables keeps). Invented rows.
 */
public final class RepSheetTables {
  private RepSheetTables() {
  }

  public static void register(Statements s) {
    s.table("mineralElement", "elementName", "hierarchyId");
    s.table("mineralHierarchy", "hierarchyName");
    s.table("mineral", "hierarchyId", "remedyId");
    s.table("remedyProperty", "remedyId", "Kingdom", "Miasm", "Thermal", "Side");
    s.query(145000, "select * from mineralElement order by id");
    s.query(146000, "select * from mineralHierarchy order by id");
    s.query(146001, "select id from mineral where hierarchyId = ? order by id");

    s.sample("mineralHierarchy", new String[] {"id", "hierarchyName"},
        new String[] {"1", "Alkaline earth metals"}, new String[] {"2", "Metalloids"});
    s.sample("mineral", new String[] {"id", "hierarchyId", "remedyId"},
        new String[] {"1", "1", "4"}, new String[] {"2", "2", "2"});
    s.sample("mineralElement", new String[] {"id", "elementName", "hierarchyId"},
        new String[] {"20", "Calcium", "1"}, new String[] {"33", "Arsenic", "2"});
    s.sample("remedyProperty", new String[] {"remedyId", "Kingdom", "Thermal"},
        new String[] {"3", "Plant", "Hot"}, new String[] {"4", "Mineral", "Chilly"},
        new String[] {"5", "Plant", "Chilly"});
  }
}
