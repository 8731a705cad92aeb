/*
 * Wraps one native object, held as a long handle, and its methods forward to static methods of
 * HompathModuleJNI, passing the handle together with this. Array and row arguments go as both
 * their own handle, read through their getCPtr, and the wrapper object itself. Native results come
 * back as new wrappers built with the ownership flag set to true. The handle is valid from
 * construction until delete, which finalize also calls. Calls made after that pass a handle of 0.
 */
package com.cynonex.swig;

import android.content.res.AssetManager;

public class Hompath {
	/**
	 * Native address of the wrapped object. delete sets it to 0, and 0 is also what getCPtr
	 * reports for a null wrapper.
	 */
	private long swigCPtr;
	/**
	 * Tells delete whether it must free the native object. It is cleared before the native free,
	 * so the free happens at most once.
	 */
	protected boolean swigCMemOwn;

	/**
	 * Adopts an existing native pointer. With cMemoryOwn false, delete only drops the handle and
	 * does not call delete_Hompath.
	 */
	protected Hompath(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	/**
	 * A null wrapper yields 0L, so methods taking a wrapper argument pass handle 0 to the native
	 * side instead of throwing here.
	 */
	protected static long getCPtr(Hompath obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	/**
	 * Creates a new native object from these four arguments and marks it as owned, so delete or
	 * finalize will free it.
	 */
	public Hompath(String path, AssetManager assetManager,
			String name, int option) {
		this(HompathModuleJNI.new_Hompath(path, assetManager,
				name, option), true);
	}

	/**
	 * Synchronized so that an explicit delete and the finalizer cannot both reach delete_Hompath
	 * for the same pointer. A second call finds the handle at 0 and does nothing.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				// The flag is cleared before the native call, so even a re-entrant delete on this
				// thread cannot free the pointer twice.
				this.swigCMemOwn = false;
				HompathModuleJNI.delete_Hompath(this.swigCPtr);
			}
			// The handle is zeroed even for a non-owning wrapper, so later calls pass 0 rather
			// than a pointer this object no longer tracks.
			this.swigCPtr = 0L;
		}
	}

	/**
	 * Runs delete when the collector reclaims the wrapper. If delete was already called
	 * explicitly, the handle is 0 and this does nothing.
	 */
	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * The returned IntegerArray3D is built with ownership true, so the caller holds the native
	 * result and is responsible for releasing it through that wrapper.
	 */
	public IntegerArray3D getIntegerArray3D(int table,
			StringArrayWrapper array) {
		return new IntegerArray3D(HompathModuleJNI.Hompath_getIntegerArray3D(
				this.swigCPtr, this, table,
				StringArrayWrapper.getCPtr(array),
				array), true);
	}

	/**
	 * The two getList overloads map to separate native entry points, __SWIG_0 for table alone and
	 * __SWIG_1 for table plus array.
	 */
	public MultipleRowVector getList(int table) {
		return new MultipleRowVector(HompathModuleJNI.Hompath_getList__SWIG_0(
				this.swigCPtr, this, table), true);
	}

	public MultipleRowVector getList(int table,
			StringArrayWrapper array) {
		return new MultipleRowVector(HompathModuleJNI.Hompath_getList__SWIG_1(
				this.swigCPtr, this, table,
				StringArrayWrapper.getCPtr(array),
				array), true);
	}

	public void Age(int value) {
		HompathModuleJNI.Hompath_Age(this.swigCPtr, this, value);
	}

	public void Occupation(int value) {
		HompathModuleJNI.Hompath_Occupation(this.swigCPtr, this, value);
	}

	public void Vitality(int value) {
		HompathModuleJNI.Hompath_Vitality(this.swigCPtr, this, value);
	}

	public void Sensitivity(int value) {
		HompathModuleJNI.Hompath_Sensitivity(this.swigCPtr, this, value);
	}

	public void Charectristic(int value) {
		HompathModuleJNI.Hompath_Charectristic(this.swigCPtr, this, value);
	}

	public void AcuteExacer(int value) {
		HompathModuleJNI.Hompath_AcuteExacer(this.swigCPtr, this, value);
	}

	public void PathologicalPredominance(int value) {
		HompathModuleJNI.Hompath_PathologicalPredominance(this.swigCPtr, this,
				value);
	}

	/**
	 * The wrapper object is passed alongside its handle, so it stays reachable, and its native
	 * memory is not finalized, while the native call runs.
	 */
	public void PhysicalPredominance(IntegerArrayWrapper array) {
		HompathModuleJNI
				.Hompath_PhysicalPredominance(this.swigCPtr, this,
						IntegerArrayWrapper.getCPtr(array),
						array);
	}

	public void PhysicalLevel(IntegerArrayWrapper array) {
		HompathModuleJNI.Hompath_PhysicalLevel(this.swigCPtr, this,
				IntegerArrayWrapper.getCPtr(array),
				array);
	}

	public void MiasDominant(IntegerArrayWrapper array) {
		HompathModuleJNI.Hompath_MiasDominant(this.swigCPtr, this,
				IntegerArrayWrapper.getCPtr(array),
				array);
	}

	public void MiasmFundamental(IntegerArrayWrapper array) {
		HompathModuleJNI.Hompath_MiasmFundamental(this.swigCPtr, this,
				IntegerArrayWrapper.getCPtr(array),
				array);
	}

	public void PhysicalStatus(int value) {
		HompathModuleJNI.Hompath_PhysicalStatus(this.swigCPtr, this, value);
	}

	public void CentreTheCase(int value) {
		HompathModuleJNI.Hompath_CentreTheCase(this.swigCPtr, this, value);
	}

	public void MentalPredominance(IntegerArrayWrapper array) {
		HompathModuleJNI.Hompath_MentalPredominance(this.swigCPtr, this,
				IntegerArrayWrapper.getCPtr(array),
				array);
	}

	public void MentalLevel(IntegerArrayWrapper array) {
		HompathModuleJNI.Hompath_MentalLevel(this.swigCPtr, this,
				IntegerArrayWrapper.getCPtr(array),
				array);
	}

	public void MentalStatus(int value) {
		HompathModuleJNI.Hompath_MentalStatus(this.swigCPtr, this, value);
	}

	public void CommonSymptom(int value) {
		HompathModuleJNI.Hompath_CommonSymptom(this.swigCPtr, this, value);
	}

	/**
	 * The two ints are forwarded in the order given, first then second. General takes its pair the
	 * same way.
	 */
	public void StageType(int first, int second) {
		HompathModuleJNI.Hompath_StageType(this.swigCPtr, this, first,
				second);
	}

	/**
	 * Takes no arguments and returns nothing, so any effect is held in the native object and read
	 * back through getters such as getFrequentRep.
	 */
	public void FindWhichRepetion() {
		HompathModuleJNI.Hompath_FindWhichRepetion(this.swigCPtr, this);
	}

	public void ResponSelect(int value) {
		HompathModuleJNI.Hompath_ResponSelect(this.swigCPtr, this, value);
	}

	public void PQRS(int value) {
		HompathModuleJNI.Hompath_PQRS(this.swigCPtr, this, value);
	}

	public void MazeSymptoms(int value) {
		HompathModuleJNI.Hompath_MazeSymptoms(this.swigCPtr, this, value);
	}

	public void General(int first, int second) {
		HompathModuleJNI.Hompath_General(this.swigCPtr, this, first,
				second);
	}

	public void MoreLessSiml(int value) {
		HompathModuleJNI.Hompath_MoreLessSiml(this.swigCPtr, this, value);
	}

	public void DrgSource(int value) {
		HompathModuleJNI.Hompath_DrgSource(this.swigCPtr, this, value);
	}

	public void DrgType(int value) {
		HompathModuleJNI.Hompath_DrgType(this.swigCPtr, this, value);
	}

	public void DrgNature(int value) {
		HompathModuleJNI.Hompath_DrgNature(this.swigCPtr, this, value);
	}

	public void DrgProve(int value) {
		HompathModuleJNI.Hompath_DrgProve(this.swigCPtr, this, value);
	}

	/**
	 * Like FindWhichRepetion, any result stays in the native object. getLowPotency,
	 * getMediumPotency and getHighPotency read it afterward.
	 */
	public void FindWhichPotency() {
		HompathModuleJNI.Hompath_FindWhichPotency(this.swigCPtr, this);
	}

	public void normalFilter() {
		HompathModuleJNI.Hompath_normalFilter(this.swigCPtr, this);
	}

	public void setRepertorisation(StringArrayWrapper array) {
		HompathModuleJNI.Hompath_setRepertorisation(this.swigCPtr, this,
				StringArrayWrapper.getCPtr(array),
				array);
	}

	/**
	 * Returns the boolean from the native call. The matching removeRemedySelect takes no argument,
	 * so removal is not tied to a particular array passed here.
	 */
	public boolean addRemedySelect(StringArrayWrapper array) {
		return HompathModuleJNI.Hompath_addRemedySelect(this.swigCPtr, this,
				StringArrayWrapper.getCPtr(array),
				array);
	}

	public void removeRemedySelect() {
		HompathModuleJNI.Hompath_removeRemedySelect(this.swigCPtr, this);
	}

	public boolean addRemedyPropertry(StringArrayWrapper array) {
		return HompathModuleJNI.Hompath_addRemedyPropertry(this.swigCPtr, this,
				StringArrayWrapper.getCPtr(array),
				array);
	}

	public void removeRemedyPropertry() {
		HompathModuleJNI.Hompath_removeRemedyPropertry(this.swigCPtr, this);
	}

	public boolean addRemedyMark(StringArrayWrapper array) {
		return HompathModuleJNI.Hompath_addRemedyMark(this.swigCPtr, this,
				StringArrayWrapper.getCPtr(array),
				array);
	}

	public void removeRemedyMark() {
		HompathModuleJNI.Hompath_removeRemedyMark(this.swigCPtr, this);
	}

	public boolean addClipboard(StringArrayWrapper array) {
		return HompathModuleJNI.Hompath_addClipboard(this.swigCPtr, this,
				StringArrayWrapper.getCPtr(array),
				array);
	}

	public void removeClipboard() {
		HompathModuleJNI.Hompath_removeClipboard(this.swigCPtr, this);
	}

	public boolean addCross(StringArrayWrapper array) {
		return HompathModuleJNI.Hompath_addCross(this.swigCPtr, this,
				StringArrayWrapper.getCPtr(array),
				array);
	}

	public void removeCross() {
		HompathModuleJNI.Hompath_removeCross(this.swigCPtr, this);
	}

	public boolean addCombine(StringArrayWrapper array) {
		return HompathModuleJNI.Hompath_addCombine(this.swigCPtr, this,
				StringArrayWrapper.getCPtr(array),
				array);
	}

	public void removeCombine() {
		HompathModuleJNI.Hompath_removeCombine(this.swigCPtr, this);
	}

	public boolean addAuthorNames(StringArrayWrapper array) {
		return HompathModuleJNI.Hompath_addAuthorNames(this.swigCPtr, this,
				StringArrayWrapper.getCPtr(array),
				array);
	}

	public void removeAuthorNames() {
		HompathModuleJNI.Hompath_removeAuthorNames(this.swigCPtr, this);
	}

	public boolean addKingdom(StringArrayWrapper array) {
		return HompathModuleJNI.Hompath_addKingdom(this.swigCPtr, this,
				StringArrayWrapper.getCPtr(array),
				array);
	}

	public void removeKingdom() {
		HompathModuleJNI.Hompath_removeKingdom(this.swigCPtr, this);
	}

	public boolean addMinerals(StringArrayWrapper array) {
		return HompathModuleJNI.Hompath_addMinerals(this.swigCPtr, this,
				StringArrayWrapper.getCPtr(array),
				array);
	}

	public void removeMinerals() {
		HompathModuleJNI.Hompath_removeMinerals(this.swigCPtr, this);
	}

	/**
	 * Forwards with no arguments, unlike the paired remove methods above, which each name one
	 * category.
	 */
	public void removeFilter() {
		HompathModuleJNI.Hompath_removeFilter(this.swigCPtr, this);
	}

	public void reset() {
		HompathModuleJNI.Hompath_reset(this.swigCPtr, this);
	}

	public int getLowPotency() {
		return HompathModuleJNI.Hompath_getLowPotency(this.swigCPtr, this);
	}

	public int getMediumPotency() {
		return HompathModuleJNI.Hompath_getMediumPotency(this.swigCPtr, this);
	}

	public int getHighPotency() {
		return HompathModuleJNI.Hompath_getHighPotency(this.swigCPtr, this);
	}

	public int getFrequentRep() {
		return HompathModuleJNI.Hompath_getFrequentRep(this.swigCPtr, this);
	}

	public int getInfrequentRep() {
		return HompathModuleJNI.Hompath_getInfrequentRep(this.swigCPtr, this);
	}

	public int getFrequentTillResp() {
		return HompathModuleJNI.Hompath_getFrequentTillResp(this.swigCPtr, this);
	}

	public void releasedRepUtility() {
		HompathModuleJNI.Hompath_releasedRepUtility(this.swigCPtr, this);
	}

	public boolean deleteSymptomAtIndex(int index, boolean flag) {
		return HompathModuleJNI.Hompath_deleteSymptomAtIndex(this.swigCPtr,
				this, index, flag);
	}

	public String getFullSymptomWithCountAtIndex(int index) {
		return HompathModuleJNI.Hompath_getFullSymptomWithCountAtIndex(
				this.swigCPtr, this, index);
	}

	public String getFullSymptomAtIndex(int index) {
		return HompathModuleJNI.Hompath_getFullSymptomAtIndex(this.swigCPtr,
				this, index);
	}

	/**
	 * The result is wrapped with ownership true, so each call creates a new StringArrayWrapper the
	 * caller is responsible for.
	 */
	public StringArrayWrapper getFullSymptomWithCountAndIntensityAtIndex(
			int index) {
		return new StringArrayWrapper(
				HompathModuleJNI.Hompath_getFullSymptomWithCountAndIntensityAtIndex(
						this.swigCPtr, this, index), true);
	}

	public int getNumberOfFullSymptom() {
		return HompathModuleJNI.Hompath_getNumberOfFullSymptom(this.swigCPtr,
				this);
	}

	public int getIndexOfSymptom(String symptom, boolean flag) {
		return HompathModuleJNI.Hompath_getIndexOfSymptom(this.swigCPtr, this,
				symptom, flag);
	}

	public String getFinalResult() {
		return HompathModuleJNI.Hompath_getFinalResult(this.swigCPtr, this);
	}

	/**
	 * This and the four getAvailable methods below each return a freshly wrapped, owned
	 * StringArrayWrapper built from the native result.
	 */
	public StringArrayWrapper getAppliedFilter() {
		return new StringArrayWrapper(
				HompathModuleJNI.Hompath_getAppliedFilter(this.swigCPtr, this),
				true);
	}

	public StringArrayWrapper getAvailableAuthorNames() {
		return new StringArrayWrapper(
				HompathModuleJNI.Hompath_getAvailableAuthorNames(this.swigCPtr,
						this), true);
	}

	public StringArrayWrapper getAvailableFullSymptoms() {
		return new StringArrayWrapper(
				HompathModuleJNI.Hompath_getAvailableFullSymptoms(this.swigCPtr,
						this), true);
	}

	public StringArrayWrapper getAvailableRemedyNames() {
		return new StringArrayWrapper(
				HompathModuleJNI.Hompath_getAvailableRemedyNames(this.swigCPtr,
						this), true);
	}

	public StringArrayWrapper getAvailableRemedyNumbers() {
		return new StringArrayWrapper(
				HompathModuleJNI.Hompath_getAvailableRemedyNumbers(this.swigCPtr,
						this), true);
	}

	/**
	 * Returns a SingleRowMap built with ownership true. The same map type is what updateData and
	 * setData take as input.
	 */
	public SingleRowMap getData(int table,
			StringArrayWrapper array) {
		return new SingleRowMap(HompathModuleJNI.Hompath_getData(this.swigCPtr,
				this, table,
				StringArrayWrapper.getCPtr(array),
				array), true);
	}

	public boolean isEmpty(int table) {
		return HompathModuleJNI.Hompath_isEmpty(this.swigCPtr, this, table);
	}

	public void sortyByTotality(boolean ascending) {
		HompathModuleJNI.Hompath_sortyByTotality(this.swigCPtr, this,
				ascending);
	}

	public void sortByKingdom(boolean ascending) {
		HompathModuleJNI.Hompath_sortByKingdom(this.swigCPtr, this,
				ascending);
	}

	public void sortByRemedyName(boolean ascending) {
		HompathModuleJNI.Hompath_sortByRemedyName(this.swigCPtr, this,
				ascending);
	}

	public void sortBySymptomsCovered(boolean ascending) {
		HompathModuleJNI.Hompath_sortBySymptomsCovered(this.swigCPtr, this,
				ascending);
	}

	/**
	 * Passes the row's handle and the row object, plus text. The native call's string result is
	 * returned unchanged.
	 */
	public String updateData(int table, SingleRowMap row,
			String text) {
		return HompathModuleJNI.Hompath_updateData(this.swigCPtr, this,
				table, SingleRowMap.getCPtr(row),
				row, text);
	}

	public String deleteData(int table, String text) {
		return HompathModuleJNI.Hompath_deleteData(this.swigCPtr, this,
				table, text);
	}

	/**
	 * Takes no table argument, so the count comes from state kept in the native object, not from a
	 * table chosen by this call. getNumberOfColumns and getDataAtRowAndColumn work the same way.
	 */
	public int getNumberOfRows() {
		return HompathModuleJNI.Hompath_getNumberOfRows(this.swigCPtr, this);
	}

	public int getNumberOfColumns() {
		return HompathModuleJNI.Hompath_getNumberOfColumns(this.swigCPtr, this);
	}

	public String getDataAtRowAndColumn(int row, int column) {
		return HompathModuleJNI.Hompath_getDataAtRowAndColumn(this.swigCPtr,
				this, row, column);
	}

	/**
	 * Forwards only the table number and returns the native call's string result unchanged, as
	 * deleteData and setData do.
	 */
	public String wipeData(int table) {
		return HompathModuleJNI.Hompath_wipeData(this.swigCPtr, this, table);
	}

	/**
	 * Passes the row both as handle and as object. A null row goes as handle 0 through getCPtr.
	 */
	public String setData(int table, SingleRowMap row) {
		return HompathModuleJNI.Hompath_setData(this.swigCPtr, this, table,
				SingleRowMap.getCPtr(row), row);
	}
}
