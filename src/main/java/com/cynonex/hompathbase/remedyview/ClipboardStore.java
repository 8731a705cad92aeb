/*
 * Keeps five shared lists of symptom keys, one per clipboard slot, and lets callers add, test,
 * remove, count and clear entries by slot. The lists are static, so every ClipboardStore instance
 * and the static clear methods act on the same data for the whole process. Each name is cut to end
 * at its last colon before it is stored, looked up or removed, so all three paths use the same
 * key.
 */
package com.cynonex.hompathbase.remedyview;

import java.util.ArrayList;

public class ClipboardStore {
    /**
     * Public and static, so code anywhere can change these lists directly, without the trimming
     * and duplicate check that addSymptom applies.
     */
    public static ArrayList<String> clipboard1 = new ArrayList<>();
    public static ArrayList<String> clipboard2 = new ArrayList<>();
    public static ArrayList<String> clipboard3 = new ArrayList<>();
    public static ArrayList<String> clipboard4 = new ArrayList<>();
    public static ArrayList<String> clipboard5 = new ArrayList<>();

    /**
     * Each constant maps one to one to the list of the same name in every switch below.
     */
    public enum ClipboardSlot {
        clipboard1,
        clipboard2,
        clipboard3,
        clipboard4,
        clipboard5
    }

    // Returns 1 when the symptom was added, 2 when the slot already holds it, 0 for an unknown slot.
    // Symptoms are stored up to and including their last colon.
    public int addSymptom(ClipboardSlot slot, String name){
        // Example: "Mind: anxiety: night" becomes "Mind: anxiety:". With no colon, lastIndexOf
        // gives -1, so the key is the empty string. A null name throws NullPointerException here.
        String symptomName=name.substring(0,name.lastIndexOf(":")+1);

        // A null slot throws NullPointerException at the switch. No current constant reaches the
        // default branch.
        switch (slot){
            case clipboard1:
                // Keeps each trimmed key at most once per slot when entries go through this
                // method. The contains scan is linear in the slot size.
                if (clipboard1.contains(symptomName)) {
                    return 2;
                }
                clipboard1.add(symptomName);
                return 1;
            case clipboard2:
                if (clipboard2.contains(symptomName)) {
                    return 2;
                }
                clipboard2.add(symptomName);
                return 1;
            case clipboard3:
                if (clipboard3.contains(symptomName)) {
                    return 2;
                }
                clipboard3.add(symptomName);
                return 1;
            case clipboard4:
                if (clipboard4.contains(symptomName)) {
                    return 2;
                }
                clipboard4.add(symptomName);
                return 1;
            case clipboard5:
                if (clipboard5.contains(symptomName)) {
                    return 2;
                }
                clipboard5.add(symptomName);
                return 1;
                default:
                    return 0;
        }
    }

    /**
     * Returns the number of stored keys in the slot, or zero when the slot is empty.
     */
    public int getCount(ClipboardSlot slot){
        switch (slot){
            case clipboard1:
                return clipboard1.size();
            case clipboard2:
                return clipboard2.size();
            case clipboard3:
                return clipboard3.size();
            case clipboard4:
                return clipboard4.size();
            case clipboard5:
                return clipboard5.size();
                default:
                    return 0;
        }
    }

    public boolean contains(ClipboardSlot slot, String name){
        // Trims the same way as addSymptom, so a full symptom line matches the key stored for it.
        String symptomName=name.substring(0,name.lastIndexOf(":")+1);

        switch (slot){
            case clipboard1:
                return clipboard1.contains(symptomName);
            case clipboard2:
                return clipboard2.contains(symptomName);
            case clipboard3:
                return clipboard3.contains(symptomName);
            case clipboard4:
                return clipboard4.contains(symptomName);
            case clipboard5:
                return clipboard5.contains(symptomName);
            default:
                return false;
        }
    }

    /**
     * Removes the first entry equal to the trimmed key. A key that is not present leaves the list
     * unchanged.
     */
    public void remove(ClipboardSlot slot, String name){
        String symptomName=name.substring(0,name.lastIndexOf(":")+1);

        switch (slot){
            case clipboard1:
                clipboard1.remove(symptomName);
                break;
            case clipboard2:
                clipboard2.remove(symptomName);
                break;
            case clipboard3:
                clipboard3.remove(symptomName);
                break;
            case clipboard4:
                clipboard4.remove(symptomName);
                break;
            case clipboard5:
                clipboard5.remove(symptomName);
                break;
                default:
                    break;
        }
    }

    /**
     * Static, so it needs no instance. It empties one slot and leaves the other four as they are.
     */
    public static void clearSlot(ClipboardSlot slot){
        switch (slot){
            case clipboard1:
                clipboard1.clear();
                break;
            case clipboard2:
                clipboard2.clear();
                break;
            case clipboard3:
                clipboard3.clear();
                break;
            case clipboard4:
                clipboard4.clear();
                break;
            case clipboard5:
                clipboard5.clear();
                break;
                default:
                    break;
        }
    }

    /**
     * Empties all five slots. Afterwards getCount returns zero for each.
     */
    public static void clearAll(){
        clipboard1.clear();
        clipboard2.clear();
        clipboard3.clear();
        clipboard4.clear();
        clipboard5.clear();
    }
}
