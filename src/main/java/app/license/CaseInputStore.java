/*
 * Collects the inputs of a case and reads computed values back through the native engine that the
 * HompathDataStore constructor creates. Each setter hands its int or IntegerArrayWrapper argument
 * unchanged to one engine method, and each getter returns the engine's value without conversion,
 * so the class adds no checks or state of its own. All calls act on this instance's engine field;
 * if engine creation failed in the parent constructor, that field stays null and every method here
 * throws NullPointerException.
 */
package app.license;

import android.content.Context;

import com.cynonex.swig.IntegerArrayWrapper;

public class CaseInputStore extends HompathDataStore 
{
	public CaseInputStore(Context context) 
	{
		// Creating a CaseInputStore builds a fresh engine and also makes
		// HompathDataStore.sharedEngine point to it.
		super(context);		
	}
	
	public String getFinalResult() {
		return engine.getFinalResult();
	}
	
	public void setGeneral(int recommendation, int alternative) {
		engine.General(recommendation, alternative);
	}
	
	/**
	 * The caller must build and fill the IntegerArrayWrapper before this call; the same wrapper
	 * object is handed to the engine.
	 */
	public void setMentalLevel(IntegerArrayWrapper mentalLevel) {
		engine.MentalLevel(mentalLevel);
	}
	
	public int getFrequentRep() {
		return engine.getFrequentRep();
	}
	
	public void setAcuteExacer(int acuteExacer) {
		engine.AcuteExacer(acuteExacer);
	}
	
	public void setStageType(int stage, int type) {
		engine.StageType(stage, type);
	}
	
	public void setMentalPredominance(IntegerArrayWrapper mentalPredominance) {
		engine.MentalPredominance(mentalPredominance);
	}
	
	public int getFrequentTillResp() {
		return engine.getFrequentTillResp();
	}
	
	public void setAge(int age) {
		engine.Age(age);
	}
	
	public void setMiasDominant(IntegerArrayWrapper miasdominant) {
		engine.MiasDominant(miasdominant);
	}
	
	public int getHighPotency() {
		return engine.getHighPotency();
	}
	
	public void setCentreTheCase(int centerTheCase) {
		engine.CentreTheCase(centerTheCase);
	}
	
	public void setMiasmFundamental(IntegerArrayWrapper miasm) {
		engine.MiasmFundamental(miasm);
	}
	
	public int getInfrequentRep() {
		return engine.getInfrequentRep();
	}
	
	public void setCharectristic(int charectristic) {
		engine.Charectristic(charectristic);
	}
	
	public void setPhysicalLevel(IntegerArrayWrapper physicalLevel) {
		engine.PhysicalLevel(physicalLevel);
	}
	
	public int getLowPotency() {
		return engine.getLowPotency();
	}
	
	public void setCommonSymptom(int commonSymptom) {
		engine.CommonSymptom(commonSymptom);
	}
	
	public void setPhysicalPredominance(IntegerArrayWrapper physicalPredominance) {
		engine.PhysicalPredominance(physicalPredominance);
	}
	
	public int getMediumPotency() {
		return engine.getMediumPotency();
	}
	
	public void setDrgNature(int drgNature) {
		engine.DrgNature(drgNature);
	}
	
	/**
	 * The class has no fields of its own, so the only state this can clear is what the engine
	 * holds.
	 */
	public void resetCase() {
		engine.reset();
	}
	
	public void setDrgProve(int drgprove) {
		engine.DrgProve(drgprove);
	}
	
	public void setDrgSource(int drgsource) {
		engine.DrgSource(drgsource);
	}
	
	public void setDrgType(int drgtype) {
		engine.DrgType(drgtype);
	}
	
	public void setMazeSymptoms(int mazesymptoms) {
		engine.MazeSymptoms(mazesymptoms);
	}
	
	public void setMentalStatus(int mentalstatus) {
		engine.MentalStatus(mentalstatus);
	}
	
	public void setMoreLessSimil(int moreless) {
		// The public method is spelled Simil while the engine method is MoreLessSiml; callers use
		// this spelling.
		engine.MoreLessSiml(moreless);
	}
	
	public void setOccupation(int occupation) {
		engine.Occupation(occupation);
	}
	
	public void setPqrs(int pqrs) {
		engine.PQRS(pqrs);
	}
	
	public void setPathologicalPredominance(int pathological) {
		engine.PathologicalPredominance(pathological);
	}
	
	public void setPhysicalStatus(int physicalstatus) {
		engine.PhysicalStatus(physicalstatus);
	}
	
	public void setResponSelect(int respon) {
		engine.ResponSelect(respon);
	}
	
	public void setSensitivity(int sensitivity) {
		engine.Sensitivity(sensitivity);
	}
	
	public void setVitality(int vitality) {
		engine.Vitality(vitality);
	}	
}
