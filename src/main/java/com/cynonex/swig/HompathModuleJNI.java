/*
 * Declares the static native functions that every proxy class in this package calls to reach
 * native objects; the class holds no state and no Java logic of its own. Native objects cross the
 * boundary as long addresses. new_ functions return an address, delete_ functions take one, and
 * every other call takes that address first, followed by the matching Java proxy. The Hompath
 * functions accept strings, ints, booleans and container proxies, and the container groups below
 * supply vector-like and map-like storage for those arguments and results. Calling any of them
 * before the native library is linked throws UnsatisfiedLinkError.
 */
package com.cynonex.swig;

/**
 * Proxies pass both their raw address and themselves. The proxy argument keeps that Java object
 * reachable until the native call returns, so a finalize-driven delete() cannot free the same
 * address while the call runs.
 */
public class HompathModuleJNI {
/**
 * Returns the address of a new native Hompath. Its String, Object, String and int arguments pass
 * straight through, and the Object parameter accepts any reference, so nothing on the Java side
 * checks what is supplied.
 */
public final static native long new_Hompath(String jarg1, Object jarg2, String jarg3, int jarg4);
/**
 * The first pair is the Hompath address and its proxy, as in every Hompath call below. The second
 * pair carries a StringArrayWrapper the same way; when that address comes from getCPtr, a null
 * wrapper arrives as 0.
 */
public final static native void Hompath_setRepertorisation(long jarg1, Hompath jarg1_, long jarg2, StringArrayWrapper jarg2_);
/**
 * These take nothing beyond the Hompath address and return nothing, so they can only act on state
 * already held by that native object.
 */
public final static native void Hompath_reset(long jarg1, Hompath jarg1_);
public final static native void Hompath_releasedRepUtility(long jarg1, Hompath jarg1_);
/**
 * The four sort calls have the same shape. Each forwards one boolean unchanged and returns
 * nothing, so any reordering shows only through later reads on the same address.
 */
public final static native void Hompath_sortByRemedyName(long jarg1, Hompath jarg1_, boolean jarg2);
public final static native void Hompath_sortyByTotality(long jarg1, Hompath jarg1_, boolean jarg2);
public final static native void Hompath_sortBySymptomsCovered(long jarg1, Hompath jarg1_, boolean jarg2);
public final static native void Hompath_sortByKingdom(long jarg1, Hompath jarg1_, boolean jarg2);
/**
 * Takes an int position plus a boolean and reports a boolean. getIndexOfSymptom returns an int
 * position for a string, so its result has the type this call expects.
 */
public final static native boolean Hompath_deleteSymptomAtIndex(long jarg1, Hompath jarg1_, int jarg2, boolean jarg3);
public final static native int Hompath_getIndexOfSymptom(long jarg1, Hompath jarg1_, String jarg2, boolean jarg3);
public final static native void Hompath_normalFilter(long jarg1, Hompath jarg1_);
/**
 * These return long addresses rather than Java collections. A caller must wrap each one in the
 * proxy type it points to, and the boolean given to that proxy's constructor decides whether the
 * proxy ever frees it.
 */
public final static native long Hompath_getAvailableRemedyNumbers(long jarg1, Hompath jarg1_);
public final static native long Hompath_getAvailableRemedyNames(long jarg1, Hompath jarg1_);
public final static native long Hompath_getAvailableAuthorNames(long jarg1, Hompath jarg1_);
public final static native void Hompath_FindWhichRepetion(long jarg1, Hompath jarg1_);
public final static native void Hompath_FindWhichPotency(long jarg1, Hompath jarg1_);
public final static native long Hompath_getAvailableFullSymptoms(long jarg1, Hompath jarg1_);
/**
 * Six int getters with no input read values held by the native Hompath object.
 */
public final static native int Hompath_getLowPotency(long jarg1, Hompath jarg1_);
public final static native int Hompath_getMediumPotency(long jarg1, Hompath jarg1_);
public final static native int Hompath_getHighPotency(long jarg1, Hompath jarg1_);
public final static native int Hompath_getInfrequentRep(long jarg1, Hompath jarg1_);
public final static native int Hompath_getFrequentTillResp(long jarg1, Hompath jarg1_);
public final static native int Hompath_getFrequentRep(long jarg1, Hompath jarg1_);
/**
 * Each call from here through Age forwards one int and returns nothing, except General and
 * StageType, which forward two ints.
 */
public final static native void Hompath_DrgType(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_PathologicalPredominance(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_Occupation(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_AcuteExacer(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_ResponSelect(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_CommonSymptom(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_Sensitivity(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_PQRS(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_MentalStatus(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_Vitality(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_CentreTheCase(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_DrgNature(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_General(long jarg1, Hompath jarg1_, int jarg2, int jarg3);
public final static native void Hompath_DrgSource(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_DrgProve(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_StageType(long jarg1, Hompath jarg1_, int jarg2, int jarg3);
public final static native void Hompath_Charectristic(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_MoreLessSiml(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_PhysicalStatus(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_MazeSymptoms(long jarg1, Hompath jarg1_, int jarg2);
public final static native void Hompath_Age(long jarg1, Hompath jarg1_, int jarg2);
/**
 * These six take an IntegerArrayWrapper address and proxy instead of a plain int, so several ints
 * travel in one call.
 */
public final static native void Hompath_MentalLevel(long jarg1, Hompath jarg1_, long jarg2, IntegerArrayWrapper jarg2_);
public final static native void Hompath_MentalPredominance(long jarg1, Hompath jarg1_, long jarg2, IntegerArrayWrapper jarg2_);
public final static native void Hompath_PhysicalLevel(long jarg1, Hompath jarg1_, long jarg2, IntegerArrayWrapper jarg2_);
public final static native void Hompath_PhysicalPredominance(long jarg1, Hompath jarg1_, long jarg2, IntegerArrayWrapper jarg2_);
public final static native void Hompath_MiasDominant(long jarg1, Hompath jarg1_, long jarg2, IntegerArrayWrapper jarg2_);
public final static native void Hompath_MiasmFundamental(long jarg1, Hompath jarg1_, long jarg2, IntegerArrayWrapper jarg2_);
/**
 * There are nine add calls. Each takes a StringArrayWrapper, returns a boolean, and is paired with
 * a remove call that takes only the Hompath address. Removal therefore cannot name individual
 * strings and works on whatever the native object holds for that group.
 */
public final static native boolean Hompath_addCross(long jarg1, Hompath jarg1_, long jarg2, StringArrayWrapper jarg2_);
public final static native void Hompath_removeCross(long jarg1, Hompath jarg1_);
public final static native boolean Hompath_addCombine(long jarg1, Hompath jarg1_, long jarg2, StringArrayWrapper jarg2_);
public final static native void Hompath_removeCombine(long jarg1, Hompath jarg1_);
public final static native boolean Hompath_addRemedyPropertry(long jarg1, Hompath jarg1_, long jarg2, StringArrayWrapper jarg2_);
public final static native void Hompath_removeRemedyPropertry(long jarg1, Hompath jarg1_);
public final static native boolean Hompath_addClipboard(long jarg1, Hompath jarg1_, long jarg2, StringArrayWrapper jarg2_);
public final static native void Hompath_removeClipboard(long jarg1, Hompath jarg1_);
public final static native boolean Hompath_addRemedyMark(long jarg1, Hompath jarg1_, long jarg2, StringArrayWrapper jarg2_);
public final static native void Hompath_removeRemedyMark(long jarg1, Hompath jarg1_);
public final static native boolean Hompath_addKingdom(long jarg1, Hompath jarg1_, long jarg2, StringArrayWrapper jarg2_);
public final static native void Hompath_removeKingdom(long jarg1, Hompath jarg1_);
public final static native boolean Hompath_addRemedySelect(long jarg1, Hompath jarg1_, long jarg2, StringArrayWrapper jarg2_);
public final static native void Hompath_removeRemedySelect(long jarg1, Hompath jarg1_);
public final static native boolean Hompath_addMinerals(long jarg1, Hompath jarg1_, long jarg2, StringArrayWrapper jarg2_);
public final static native void Hompath_removeMinerals(long jarg1, Hompath jarg1_);
public final static native boolean Hompath_addAuthorNames(long jarg1, Hompath jarg1_, long jarg2, StringArrayWrapper jarg2_);
public final static native void Hompath_removeAuthorNames(long jarg1, Hompath jarg1_);
/**
 * Takes no input beyond the address, and unlike the remove calls above it has no matching add.
 */
public final static native void Hompath_removeFilter(long jarg1, Hompath jarg1_);
/**
 * Of the three indexed full-symptom reads, only this one returns an address instead of a String,
 * so its result must be wrapped in a proxy before its contents can be read; getNumberOfFullSymptom
 * gives the int count alongside them.
 */
public final static native long Hompath_getFullSymptomWithCountAndIntensityAtIndex(long jarg1, Hompath jarg1_, int jarg2);
public final static native String Hompath_getFullSymptomWithCountAtIndex(long jarg1, Hompath jarg1_, int jarg2);
public final static native String Hompath_getFullSymptomAtIndex(long jarg1, Hompath jarg1_, int jarg2);
public final static native int Hompath_getNumberOfFullSymptom(long jarg1, Hompath jarg1_);
/**
 * Returns an address, whereas getFinalResult returns a ready Java String.
 */
public final static native long Hompath_getAppliedFilter(long jarg1, Hompath jarg1_);
public final static native String Hompath_getFinalResult(long jarg1, Hompath jarg1_);
/**
 * getData, the second getList overload and getIntegerArray3D share one shape: an int plus a
 * StringArrayWrapper in, a long address out.
 */
public final static native long Hompath_getData(long jarg1, Hompath jarg1_, int jarg2, long jarg3, StringArrayWrapper jarg3_);
/**
 * The __SWIG_0 and __SWIG_1 suffixes number overloads of one operation. Here overload 0 omits the
 * StringArrayWrapper and overload 1 adds it. In the container classes, __SWIG_0 backs the
 * no-argument constructor and __SWIG_1 the one taking a long count.
 */
public final static native long Hompath_getList__SWIG_0(long jarg1, Hompath jarg1_, int jarg2);
public final static native long Hompath_getList__SWIG_1(long jarg1, Hompath jarg1_, int jarg2, long jarg3, StringArrayWrapper jarg3_);
public final static native long Hompath_getIntegerArray3D(long jarg1, Hompath jarg1_, int jarg2, long jarg3, StringArrayWrapper jarg3_);
/**
 * Destructors take only the address, with no proxy. The container proxies below call theirs just
 * once, from delete(), and only while they still own the memory.
 */
public final static native void delete_Hompath(long jarg1);
public final static native int Hompath_getNumberOfRows(long jarg1, Hompath jarg1_);
public final static native int Hompath_getNumberOfColumns(long jarg1, Hompath jarg1_);
public final static native String Hompath_getDataAtRowAndColumn(long jarg1, Hompath jarg1_, int jarg2, int jarg3);
/**
 * isEmpty here takes an int selector, unlike the container isEmpty calls, which take none.
 */
public final static native boolean Hompath_isEmpty(long jarg1, Hompath jarg1_, int jarg2);
/**
 * setData, updateData, deleteData and wipeData each take an int first and return a String. setData
 * and updateData send one SingleRowMap, and updateData and deleteData also send a String.
 */
public final static native String Hompath_setData(long jarg1, Hompath jarg1_, int jarg2, long jarg3, SingleRowMap jarg3_);
public final static native String Hompath_updateData(long jarg1, Hompath jarg1_, int jarg2, long jarg3, SingleRowMap jarg3_, String jarg4);
public final static native String Hompath_deleteData(long jarg1, Hompath jarg1_, int jarg2, String jarg3);
public final static native String Hompath_wipeData(long jarg1, Hompath jarg1_, int jarg2);
/**
 * Both constructors return the address of a new native vector; __SWIG_1 takes a long count.
 * IntegerArrayWrapper marks either result as owned by the new proxy.
 */
public final static native long new_IntegerArrayWrapper__SWIG_0();
public final static native long new_IntegerArrayWrapper__SWIG_1(long jarg1);
public final static native void IntegerArrayWrapper_clear(long jarg1, IntegerArrayWrapper jarg1_);
public final static native void IntegerArrayWrapper_add(long jarg1, IntegerArrayWrapper jarg1_, int jarg2);
/**
 * size and capacity return long and reserve takes long, but get and set index with int, so
 * positions above Integer.MAX_VALUE cannot be reached from Java.
 */
public final static native long IntegerArrayWrapper_size(long jarg1, IntegerArrayWrapper jarg1_);
public final static native long IntegerArrayWrapper_capacity(long jarg1, IntegerArrayWrapper jarg1_);
public final static native void IntegerArrayWrapper_reserve(long jarg1, IntegerArrayWrapper jarg1_, long jarg2);
public final static native boolean IntegerArrayWrapper_isEmpty(long jarg1, IntegerArrayWrapper jarg1_);
/**
 * get returns the element value itself rather than an address, so nothing needs wrapping or
 * freeing.
 */
public final static native int IntegerArrayWrapper_get(long jarg1, IntegerArrayWrapper jarg1_, int jarg2);
public final static native void IntegerArrayWrapper_set(long jarg1, IntegerArrayWrapper jarg1_, int jarg2, int jarg3);
public final static native void delete_IntegerArrayWrapper(long jarg1);
public final static native long new_StringArrayWrapper__SWIG_0();
public final static native long new_StringArrayWrapper__SWIG_1(long jarg1);
public final static native void StringArrayWrapper_clear(long jarg1, StringArrayWrapper jarg1_);
public final static native void StringArrayWrapper_add(long jarg1, StringArrayWrapper jarg1_, String jarg2);
public final static native long StringArrayWrapper_size(long jarg1, StringArrayWrapper jarg1_);
public final static native long StringArrayWrapper_capacity(long jarg1, StringArrayWrapper jarg1_);
public final static native void StringArrayWrapper_reserve(long jarg1, StringArrayWrapper jarg1_, long jarg2);
public final static native boolean StringArrayWrapper_isEmpty(long jarg1, StringArrayWrapper jarg1_);
/**
 * Elements cross as Java Strings in both directions, so as with the int vector no element proxies
 * are involved.
 */
public final static native String StringArrayWrapper_get(long jarg1, StringArrayWrapper jarg1_, int jarg2);
public final static native void StringArrayWrapper_set(long jarg1, StringArrayWrapper jarg1_, int jarg2, String jarg3);
public final static native void delete_StringArrayWrapper(long jarg1);
public final static native long new_MultipleRowVector__SWIG_0();
public final static native long new_MultipleRowVector__SWIG_1(long jarg1);
public final static native void MultipleRowVector_clear(long jarg1, MultipleRowVector jarg1_);
/**
 * add and set receive the SingleRowMap's address followed by its proxy, which keeps the map
 * reachable for the length of the call.
 */
public final static native void MultipleRowVector_add(long jarg1, MultipleRowVector jarg1_, long jarg2, SingleRowMap jarg2_);
public final static native long MultipleRowVector_size(long jarg1, MultipleRowVector jarg1_);
public final static native long MultipleRowVector_capacity(long jarg1, MultipleRowVector jarg1_);
public final static native void MultipleRowVector_reserve(long jarg1, MultipleRowVector jarg1_, long jarg2);
public final static native boolean MultipleRowVector_isEmpty(long jarg1, MultipleRowVector jarg1_);
/**
 * Returns the address of an element inside the vector. MultipleRowVector.get wraps it with
 * ownership false, so deleting that wrapper never frees the element.
 */
public final static native long MultipleRowVector_get(long jarg1, MultipleRowVector jarg1_, int jarg2);
public final static native void MultipleRowVector_set(long jarg1, MultipleRowVector jarg1_, int jarg2, long jarg3, SingleRowMap jarg3_);
public final static native void delete_MultipleRowVector(long jarg1);
/**
 * The iterator is built from a SingleRowMap address and proxy, and each of its four calls then
 * takes the iterator's own address and proxy.
 */
public final static native long new_SingleRowMapIterator(long jarg1, SingleRowMap jarg1_);
public final static native String SingleRowMapIterator_getKey(long jarg1, SingleRowMapIterator jarg1_);
public final static native String SingleRowMapIterator_getValue(long jarg1, SingleRowMapIterator jarg1_);
public final static native void SingleRowMapIterator_next(long jarg1, SingleRowMapIterator jarg1_);
public final static native boolean SingleRowMapIterator_hasNext(long jarg1, SingleRowMapIterator jarg1_);
public final static native void delete_SingleRowMapIterator(long jarg1);
public final static native long new_SingleRowMap__SWIG_0();
/**
 * Unlike the vector constructors, the second map constructor takes another SingleRowMap address
 * and proxy instead of a count.
 */
public final static native long new_SingleRowMap__SWIG_1(long jarg1, SingleRowMap jarg1_);
/**
 * Keys and values cross as Java Strings, and has_key lets a caller test for a key before calling
 * get.
 */
public final static native String SingleRowMap_get(long jarg1, SingleRowMap jarg1_, String jarg2);
public final static native boolean SingleRowMap_has_key(long jarg1, SingleRowMap jarg1_, String jarg2);
public final static native void SingleRowMap_del(long jarg1, SingleRowMap jarg1_, String jarg2);
public final static native void SingleRowMap_clear(long jarg1, SingleRowMap jarg1_);
public final static native boolean SingleRowMap_empty(long jarg1, SingleRowMap jarg1_);
public final static native long SingleRowMap_size(long jarg1, SingleRowMap jarg1_);
public final static native void SingleRowMap_set(long jarg1, SingleRowMap jarg1_, String jarg2, String jarg3);
public final static native void delete_SingleRowMap(long jarg1);
/**
 * The 3D and 2D groups mirror the int vector group, but their elements are IntegerArray2D and
 * IntegerArrayWrapper addresses. Their get therefore returns a long, and their add and set take an
 * address plus proxy.
 */
public final static native long new_IntegerArray3D__SWIG_0();
public final static native long new_IntegerArray3D__SWIG_1(long jarg1);
public final static native void IntegerArray3D_clear(long jarg1, IntegerArray3D jarg1_);
public final static native void IntegerArray3D_add(long jarg1, IntegerArray3D jarg1_, long jarg2, IntegerArray2D jarg2_);
public final static native long IntegerArray3D_size(long jarg1, IntegerArray3D jarg1_);
public final static native long IntegerArray3D_capacity(long jarg1, IntegerArray3D jarg1_);
public final static native void IntegerArray3D_reserve(long jarg1, IntegerArray3D jarg1_, long jarg2);
public final static native boolean IntegerArray3D_isEmpty(long jarg1, IntegerArray3D jarg1_);
public final static native long IntegerArray3D_get(long jarg1, IntegerArray3D jarg1_, int jarg2);
public final static native void IntegerArray3D_set(long jarg1, IntegerArray3D jarg1_, int jarg2, long jarg3, IntegerArray2D jarg3_);
public final static native void delete_IntegerArray3D(long jarg1);
public final static native long new_IntegerArray2D__SWIG_0();
public final static native long new_IntegerArray2D__SWIG_1(long jarg1);
public final static native void IntegerArray2D_clear(long jarg1, IntegerArray2D jarg1_);
public final static native void IntegerArray2D_add(long jarg1, IntegerArray2D jarg1_, long jarg2, IntegerArrayWrapper jarg2_);
public final static native long IntegerArray2D_size(long jarg1, IntegerArray2D jarg1_);
public final static native long IntegerArray2D_capacity(long jarg1, IntegerArray2D jarg1_);
public final static native void IntegerArray2D_reserve(long jarg1, IntegerArray2D jarg1_, long jarg2);
public final static native boolean IntegerArray2D_isEmpty(long jarg1, IntegerArray2D jarg1_);
public final static native long IntegerArray2D_get(long jarg1, IntegerArray2D jarg1_, int jarg2);
public final static native void IntegerArray2D_set(long jarg1, IntegerArray2D jarg1_, int jarg2, long jarg3, IntegerArrayWrapper jarg3_);
public final static native void delete_IntegerArray2D(long jarg1);
}
