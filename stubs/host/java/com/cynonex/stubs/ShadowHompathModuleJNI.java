// Stand-in for the native HompathModule library (not here): every JNI entry point, over Engine.
package com.cynonex.stubs;

import com.cynonex.swig.Hompath;
import com.cynonex.swig.HompathModuleJNI;
import com.cynonex.swig.IntegerArray2D;
import com.cynonex.swig.IntegerArray3D;
import com.cynonex.swig.IntegerArrayWrapper;
import com.cynonex.swig.MultipleRowVector;
import com.cynonex.swig.SingleRowMap;
import com.cynonex.swig.SingleRowMapIterator;
import com.cynonex.swig.StringArrayWrapper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Native addresses are keys into one handle table. Lists stand for the vectors (String, Integer,
 * LinkedHashMap rows, nested lists), a LinkedHashMap for SingleRowMap, Iter for the map iterator,
 * Engine for Hompath. add/set copy their argument and get hands out the element in place, as the
 * native containers do; a null string throws as the SWIG wrappers do.
 */
@Implements(HompathModuleJNI.class)
public class ShadowHompathModuleJNI {
  private static final AtomicLong NEXT = new AtomicLong(0x1000);
  private static final Map<Long, Object> HANDLES = new LinkedHashMap<>();
  private static final Map<Object, Long> IDS = new IdentityHashMap<>();

  static final class Iter {
    final List<Map.Entry<String, String>> entries = new ArrayList<>();
    int index = -1;

    Iter(Map<String, String> map) {
      for (Map.Entry<String, String> e : map.entrySet()) {
        entries.add(new AbstractMap.SimpleImmutableEntry<>(e));
      }
    }

    Map.Entry<String, String> current() {
      return entries.get(index);
    }
  }

  @Resetter
  public static synchronized void reset() {
    HANDLES.clear();
    IDS.clear();
    Engine.closeAll();
  }

  private static synchronized long put(Object o) {
    Long h = IDS.get(o);
    if (h == null) {
      h = NEXT.incrementAndGet();
      IDS.put(o, h);
      HANDLES.put(h, o);
    }
    return h;
  }

  @SuppressWarnings("unchecked")
  private static synchronized <T> T at(long h) {
    Object o = HANDLES.get(h);
    // A handle that was never handed out, or has been freed, throws NullPointerException here. The
    // native library takes the handle as a raw pointer, so the same call there is undefined
    // behaviour, not a catchable exception.
    if (o == null) {
      throw new NullPointerException("native object " + h + " is null or deleted");
    }
    return (T) o;
  }

  /**
   * Deleting a native vector destroys the elements it holds, so any element proxy taken from it
   * earlier with get is left dangling. This stub frees the element handles as well, recursively
   * through nested lists. A later call through such a proxy therefore fails in at with
   * NullPointerException instead of reading freed memory. Elements that were never fetched with
   * get have no handle and are skipped.
   */
  private static synchronized void free(long h) {
    Object o = HANDLES.remove(h);
    IDS.remove(o);
    if (o instanceof List) {
      for (Object e : (List<?>) o) {
        Long c = IDS.get(e);
        if (c != null) {
          free(c);
        }
      }
    } else if (o instanceof Engine) {
      ((Engine) o).close();
    }
  }

  private static Engine E(long h) {
    return at(h);
  }

  private static List<Object> L(long h) {
    return at(h);
  }

  private static List<String> S(long h) {
    return at(h);
  }

  private static Map<String, String> M(long h) {
    return at(h);
  }

  private static Iter I(long h) {
    return at(h);
  }

  private static String str(String s) {
    if (s == null) {
      throw new NullPointerException("null string");
    }
    return s;
  }

  private static String key(long h, String k) {
    String v = M(h).get(str(k));
    if (v == null) {
      throw new IndexOutOfBoundsException("key not found");
    }
    return v;
  }

  private static List<Object> sized(long n, Supplier<Object> element) {
    List<Object> list = new ArrayList<>();
    for (long i = 0; i < n; i++) {
      list.add(element.get());
    }
    return list;
  }

  @SuppressWarnings("unchecked")
  private static Object copy(Object o) {
    if (o instanceof Map) {
      return new LinkedHashMap<>((Map<String, String>) o);
    }
    if (o instanceof List) {
      List<Object> c = new ArrayList<>();
      for (Object e : (List<?>) o) {
        c.add(copy(e));
      }
      return c;
    }
    return o;
  }

  // The engine object.
  @Implementation
  protected static long new_Hompath(String a, Object b, String c, int d) {
    return put(new Engine(a, b, c, d));
  }
  @Implementation
  protected static void delete_Hompath(long p) { free(p); }

  // Data by list ID (Statements registry).
  @Implementation
  protected static long Hompath_getData(long p, Hompath s, int a, long b, StringArrayWrapper x) {
    return put(E(p).getData(a, S(b)));
  }
  @Implementation
  protected static long Hompath_getList__SWIG_0(long p, Hompath s, int a) {
    return put(E(p).getList(a, new ArrayList<>()));
  }
  @Implementation
  protected static long Hompath_getList__SWIG_1(
      long p, Hompath s, int a, long b, StringArrayWrapper x) {
    return put(E(p).getList(a, S(b)));
  }
  @Implementation
  protected static String Hompath_setData(long p, Hompath s, int a, long b, SingleRowMap x) {
    return E(p).setData(a, M(b));
  }
  @Implementation
  protected static String Hompath_updateData(
      long p, Hompath s, int a, long b, SingleRowMap x, String c) {
    return E(p).updateData(a, M(b), str(c));
  }
  @Implementation
  protected static String Hompath_deleteData(long p, Hompath s, int a, String b) {
    return E(p).deleteData(a, str(b));
  }
  @Implementation
  protected static String Hompath_wipeData(long p, Hompath s, int a) { return E(p).wipeData(a); }
  @Implementation
  protected static boolean Hompath_isEmpty(long p, Hompath s, int a) { return E(p).isEmpty(a); }

  // Repertorisation, potency and content search: Engine defaults for now.
  @Implementation
  protected static void Hompath_setRepertorisation(
      long p, Hompath s, long a, StringArrayWrapper x) {
    E(p).setRepertorisation(S(a));
  }
  @Implementation
  protected static void Hompath_reset(long p, Hompath s) { E(p).reset(); }
  @Implementation
  protected static void Hompath_releasedRepUtility(long p, Hompath s) { E(p).releasedRepUtility(); }
  @Implementation
  protected static void Hompath_sortByRemedyName(long p, Hompath s, boolean a) {
    E(p).sort("remedyName", a);
  }
  @Implementation
  protected static void Hompath_sortyByTotality(long p, Hompath s, boolean a) {
    E(p).sort("totality", a);
  }
  @Implementation
  protected static void Hompath_sortBySymptomsCovered(long p, Hompath s, boolean a) {
    E(p).sort("symptomsCovered", a);
  }
  @Implementation
  protected static void Hompath_sortByKingdom(long p, Hompath s, boolean a) {
    E(p).sort("kingdom", a);
  }
  @Implementation
  protected static boolean Hompath_deleteSymptomAtIndex(long p, Hompath s, int a, boolean b) {
    return E(p).deleteSymptomAtIndex(a, b);
  }
  @Implementation
  protected static int Hompath_getIndexOfSymptom(long p, Hompath s, String a, boolean b) {
    return E(p).getIndexOfSymptom(str(a), b);
  }
  @Implementation
  protected static void Hompath_normalFilter(long p, Hompath s) { E(p).normalFilter(); }
  @Implementation
  protected static long Hompath_getAvailableRemedyNumbers(long p, Hompath s) {
    return put(E(p).getAvailable("remedyNumbers"));
  }
  @Implementation
  protected static long Hompath_getAvailableRemedyNames(long p, Hompath s) {
    return put(E(p).getAvailable("remedyNames"));
  }
  @Implementation
  protected static long Hompath_getAvailableAuthorNames(long p, Hompath s) {
    return put(E(p).getAvailable("authorNames"));
  }
  @Implementation
  protected static void Hompath_FindWhichRepetion(long p, Hompath s) { E(p).findWhichRepetion(); }
  @Implementation
  protected static void Hompath_FindWhichPotency(long p, Hompath s) { E(p).findWhichPotency(); }
  @Implementation
  protected static long Hompath_getAvailableFullSymptoms(long p, Hompath s) {
    return put(E(p).getAvailable("fullSymptoms"));
  }
  @Implementation
  protected static int Hompath_getLowPotency(long p, Hompath s) {
    return E(p).potencyResult("LowPotency");
  }
  @Implementation
  protected static int Hompath_getMediumPotency(long p, Hompath s) {
    return E(p).potencyResult("MediumPotency");
  }
  @Implementation
  protected static int Hompath_getHighPotency(long p, Hompath s) {
    return E(p).potencyResult("HighPotency");
  }
  @Implementation
  protected static int Hompath_getInfrequentRep(long p, Hompath s) {
    return E(p).potencyResult("InfrequentRep");
  }
  @Implementation
  protected static int Hompath_getFrequentTillResp(long p, Hompath s) {
    return E(p).potencyResult("FrequentTillResp");
  }
  @Implementation
  protected static int Hompath_getFrequentRep(long p, Hompath s) {
    return E(p).potencyResult("FrequentRep");
  }
  @Implementation
  protected static void Hompath_DrgType(long p, Hompath s, int a) {
    E(p).potencyInput("DrgType", a);
  }
  @Implementation
  protected static void Hompath_PathologicalPredominance(long p, Hompath s, int a) {
    E(p).potencyInput("PathologicalPredominance", a);
  }
  @Implementation
  protected static void Hompath_Occupation(long p, Hompath s, int a) {
    E(p).potencyInput("Occupation", a);
  }
  @Implementation
  protected static void Hompath_AcuteExacer(long p, Hompath s, int a) {
    E(p).potencyInput("AcuteExacer", a);
  }
  @Implementation
  protected static void Hompath_ResponSelect(long p, Hompath s, int a) {
    E(p).potencyInput("ResponSelect", a);
  }
  @Implementation
  protected static void Hompath_CommonSymptom(long p, Hompath s, int a) {
    E(p).potencyInput("CommonSymptom", a);
  }
  @Implementation
  protected static void Hompath_Sensitivity(long p, Hompath s, int a) {
    E(p).potencyInput("Sensitivity", a);
  }
  @Implementation
  protected static void Hompath_PQRS(long p, Hompath s, int a) { E(p).potencyInput("PQRS", a); }
  @Implementation
  protected static void Hompath_MentalStatus(long p, Hompath s, int a) {
    E(p).potencyInput("MentalStatus", a);
  }
  @Implementation
  protected static void Hompath_Vitality(long p, Hompath s, int a) {
    E(p).potencyInput("Vitality", a);
  }
  @Implementation
  protected static void Hompath_CentreTheCase(long p, Hompath s, int a) {
    E(p).potencyInput("CentreTheCase", a);
  }
  @Implementation
  protected static void Hompath_DrgNature(long p, Hompath s, int a) {
    E(p).potencyInput("DrgNature", a);
  }
  @Implementation
  protected static void Hompath_General(long p, Hompath s, int a, int b) {
    E(p).potencyInput("General", new int[] {a, b});
  }
  @Implementation
  protected static void Hompath_DrgSource(long p, Hompath s, int a) {
    E(p).potencyInput("DrgSource", a);
  }
  @Implementation
  protected static void Hompath_DrgProve(long p, Hompath s, int a) {
    E(p).potencyInput("DrgProve", a);
  }
  @Implementation
  protected static void Hompath_StageType(long p, Hompath s, int a, int b) {
    E(p).potencyInput("StageType", new int[] {a, b});
  }
  @Implementation
  protected static void Hompath_Charectristic(long p, Hompath s, int a) {
    E(p).potencyInput("Charectristic", a);
  }
  @Implementation
  protected static void Hompath_MoreLessSiml(long p, Hompath s, int a) {
    E(p).potencyInput("MoreLessSiml", a);
  }
  @Implementation
  protected static void Hompath_PhysicalStatus(long p, Hompath s, int a) {
    E(p).potencyInput("PhysicalStatus", a);
  }
  @Implementation
  protected static void Hompath_MazeSymptoms(long p, Hompath s, int a) {
    E(p).potencyInput("MazeSymptoms", a);
  }
  @Implementation
  protected static void Hompath_Age(long p, Hompath s, int a) { E(p).potencyInput("Age", a); }
  @Implementation
  protected static void Hompath_MentalLevel(long p, Hompath s, long a, IntegerArrayWrapper x) {
    E(p).potencyInput("MentalLevel", new ArrayList<>(L(a)));
  }
  @Implementation
  protected static void Hompath_MentalPredominance(
      long p, Hompath s, long a, IntegerArrayWrapper x) {
    E(p).potencyInput("MentalPredominance", new ArrayList<>(L(a)));
  }
  @Implementation
  protected static void Hompath_PhysicalLevel(long p, Hompath s, long a, IntegerArrayWrapper x) {
    E(p).potencyInput("PhysicalLevel", new ArrayList<>(L(a)));
  }
  @Implementation
  protected static void Hompath_PhysicalPredominance(
      long p, Hompath s, long a, IntegerArrayWrapper x) {
    E(p).potencyInput("PhysicalPredominance", new ArrayList<>(L(a)));
  }
  @Implementation
  protected static void Hompath_MiasDominant(long p, Hompath s, long a, IntegerArrayWrapper x) {
    E(p).potencyInput("MiasDominant", new ArrayList<>(L(a)));
  }
  @Implementation
  protected static void Hompath_MiasmFundamental(long p, Hompath s, long a, IntegerArrayWrapper x) {
    E(p).potencyInput("MiasmFundamental", new ArrayList<>(L(a)));
  }
  @Implementation
  protected static boolean Hompath_addCross(long p, Hompath s, long a, StringArrayWrapper x) {
    return E(p).addFilter("Cross", S(a));
  }
  @Implementation
  protected static void Hompath_removeCross(long p, Hompath s) { E(p).removeFilter("Cross"); }
  @Implementation
  protected static boolean Hompath_addCombine(long p, Hompath s, long a, StringArrayWrapper x) {
    return E(p).addFilter("Combine", S(a));
  }
  @Implementation
  protected static void Hompath_removeCombine(long p, Hompath s) { E(p).removeFilter("Combine"); }
  @Implementation
  protected static boolean Hompath_addRemedyPropertry(
      long p, Hompath s, long a, StringArrayWrapper x) {
    return E(p).addFilter("RemedyPropertry", S(a));
  }
  @Implementation
  protected static void Hompath_removeRemedyPropertry(long p, Hompath s) {
    E(p).removeFilter("RemedyPropertry");
  }
  @Implementation
  protected static boolean Hompath_addClipboard(long p, Hompath s, long a, StringArrayWrapper x) {
    return E(p).addFilter("Clipboard", S(a));
  }
  @Implementation
  protected static void Hompath_removeClipboard(long p, Hompath s) {
    E(p).removeFilter("Clipboard");
  }
  @Implementation
  protected static boolean Hompath_addRemedyMark(long p, Hompath s, long a, StringArrayWrapper x) {
    return E(p).addFilter("RemedyMark", S(a));
  }
  @Implementation
  protected static void Hompath_removeRemedyMark(long p, Hompath s) {
    E(p).removeFilter("RemedyMark");
  }
  @Implementation
  protected static boolean Hompath_addKingdom(long p, Hompath s, long a, StringArrayWrapper x) {
    return E(p).addFilter("Kingdom", S(a));
  }
  @Implementation
  protected static void Hompath_removeKingdom(long p, Hompath s) { E(p).removeFilter("Kingdom"); }
  @Implementation
  protected static boolean Hompath_addRemedySelect(
      long p, Hompath s, long a, StringArrayWrapper x) {
    return E(p).addFilter("RemedySelect", S(a));
  }
  @Implementation
  protected static void Hompath_removeRemedySelect(long p, Hompath s) {
    E(p).removeFilter("RemedySelect");
  }
  @Implementation
  protected static boolean Hompath_addMinerals(long p, Hompath s, long a, StringArrayWrapper x) {
    return E(p).addFilter("Minerals", S(a));
  }
  @Implementation
  protected static void Hompath_removeMinerals(long p, Hompath s) { E(p).removeFilter("Minerals"); }
  @Implementation
  protected static boolean Hompath_addAuthorNames(long p, Hompath s, long a, StringArrayWrapper x) {
    return E(p).addFilter("AuthorNames", S(a));
  }
  @Implementation
  protected static void Hompath_removeAuthorNames(long p, Hompath s) {
    E(p).removeFilter("AuthorNames");
  }
  @Implementation
  protected static void Hompath_removeFilter(long p, Hompath s) { E(p).removeFilter(null); }
  @Implementation
  protected static long Hompath_getFullSymptomWithCountAndIntensityAtIndex(
      long p, Hompath s, int a) {
    return put(E(p).getFullSymptomWithCountAndIntensityAtIndex(a));
  }
  @Implementation
  protected static String Hompath_getFullSymptomWithCountAtIndex(long p, Hompath s, int a) {
    return E(p).getFullSymptomAtIndex(a, true);
  }
  @Implementation
  protected static String Hompath_getFullSymptomAtIndex(long p, Hompath s, int a) {
    return E(p).getFullSymptomAtIndex(a, false);
  }
  @Implementation
  protected static int Hompath_getNumberOfFullSymptom(long p, Hompath s) {
    return E(p).getNumberOfFullSymptom();
  }
  @Implementation
  protected static long Hompath_getAppliedFilter(long p, Hompath s) {
    return put(E(p).getAppliedFilter());
  }
  @Implementation
  protected static String Hompath_getFinalResult(long p, Hompath s) {
    return E(p).getFinalResult();
  }
  @Implementation
  protected static long Hompath_getIntegerArray3D(
      long p, Hompath s, int a, long b, StringArrayWrapper x) {
    return put(E(p).getIntegerArray3D(a, S(b)));
  }
  @Implementation
  protected static int Hompath_getNumberOfRows(long p, Hompath s) { return E(p).getNumberOfRows(); }
  @Implementation
  protected static int Hompath_getNumberOfColumns(long p, Hompath s) {
    return E(p).getNumberOfColumns();
  }
  @Implementation
  protected static String Hompath_getDataAtRowAndColumn(long p, Hompath s, int a, int b) {
    return E(p).getDataAtRowAndColumn(a, b);
  }

  // IntegerArrayWrapper.
  @Implementation
  protected static long new_IntegerArrayWrapper__SWIG_0() { return put(new ArrayList<>()); }
  @Implementation
  protected static long new_IntegerArrayWrapper__SWIG_1(long p) { return put(sized(p, () -> 0)); }
  @Implementation
  protected static void IntegerArrayWrapper_clear(long p, IntegerArrayWrapper s) { L(p).clear(); }
  @Implementation
  protected static void IntegerArrayWrapper_add(long p, IntegerArrayWrapper s, int a) {
    L(p).add(a);
  }
  @Implementation
  protected static long IntegerArrayWrapper_size(long p, IntegerArrayWrapper s) {
    return L(p).size();
  }
  /**
   * A native std::vector capacity() reports the storage allocated, which can be larger than
   * size(). This stub always reports size, so code that reads capacity sees a smaller or equal
   * number than the native vector would give.
   */
  @Implementation
  protected static long IntegerArrayWrapper_capacity(long p, IntegerArrayWrapper s) {
    return L(p).size();
  }
  /**
   * The argument is ignored. A native reserve(n) raises capacity to at least n, but here capacity
   * stays equal to size afterwards.
   */
  @Implementation
  protected static void IntegerArrayWrapper_reserve(long p, IntegerArrayWrapper s, long a) { }
  @Implementation
  protected static boolean IntegerArrayWrapper_isEmpty(long p, IntegerArrayWrapper s) {
    return L(p).isEmpty();
  }
  @Implementation
  protected static int IntegerArrayWrapper_get(long p, IntegerArrayWrapper s, int a) {
    return (Integer) L(p).get(a);
  }
  @Implementation
  protected static void IntegerArrayWrapper_set(long p, IntegerArrayWrapper s, int a, int b) {
    L(p).set(a, b);
  }
  @Implementation
  protected static void delete_IntegerArrayWrapper(long p) { free(p); }

  // StringArrayWrapper.
  @Implementation
  protected static long new_StringArrayWrapper__SWIG_0() { return put(new ArrayList<>()); }
  @Implementation
  protected static long new_StringArrayWrapper__SWIG_1(long p) { return put(sized(p, () -> "")); }
  @Implementation
  protected static void StringArrayWrapper_clear(long p, StringArrayWrapper s) { L(p).clear(); }
  @Implementation
  protected static void StringArrayWrapper_add(long p, StringArrayWrapper s, String a) {
    L(p).add(str(a));
  }
  @Implementation
  protected static long StringArrayWrapper_size(long p, StringArrayWrapper s) {
    return L(p).size();
  }
  /**
   * Size, not allocated capacity, as for IntegerArrayWrapper_capacity; a native vector can report
   * more.
   */
  @Implementation
  protected static long StringArrayWrapper_capacity(long p, StringArrayWrapper s) {
    return L(p).size();
  }
  /**
   * Ignored here, unlike a native reserve, which raises capacity to at least the requested count.
   */
  @Implementation
  protected static void StringArrayWrapper_reserve(long p, StringArrayWrapper s, long a) { }
  @Implementation
  protected static boolean StringArrayWrapper_isEmpty(long p, StringArrayWrapper s) {
    return L(p).isEmpty();
  }
  @Implementation
  protected static String StringArrayWrapper_get(long p, StringArrayWrapper s, int a) {
    return (String) L(p).get(a);
  }
  @Implementation
  protected static void StringArrayWrapper_set(long p, StringArrayWrapper s, int a, String b) {
    L(p).set(a, str(b));
  }
  @Implementation
  protected static void delete_StringArrayWrapper(long p) { free(p); }

  // MultipleRowVector.
  @Implementation
  protected static long new_MultipleRowVector__SWIG_0() { return put(new ArrayList<>()); }
  @Implementation
  protected static long new_MultipleRowVector__SWIG_1(long p) {
    return put(sized(p, LinkedHashMap::new));
  }
  @Implementation
  protected static void MultipleRowVector_clear(long p, MultipleRowVector s) { L(p).clear(); }
  @Implementation
  protected static void MultipleRowVector_add(long p, MultipleRowVector s, long a, SingleRowMap x) {
    L(p).add(copy(at(a)));
  }
  @Implementation
  protected static long MultipleRowVector_size(long p, MultipleRowVector s) { return L(p).size(); }
  /**
   * Size, not allocated capacity; a native vector can report more.
   */
  @Implementation
  protected static long MultipleRowVector_capacity(long p, MultipleRowVector s) {
    return L(p).size();
  }
  /**
   * Ignored here, unlike a native reserve, which raises capacity to at least the requested count.
   */
  @Implementation
  protected static void MultipleRowVector_reserve(long p, MultipleRowVector s, long a) { }
  @Implementation
  protected static boolean MultipleRowVector_isEmpty(long p, MultipleRowVector s) {
    return L(p).isEmpty();
  }
  @Implementation
  protected static long MultipleRowVector_get(long p, MultipleRowVector s, int a) {
    return put(L(p).get(a));
  }
  @Implementation
  protected static void MultipleRowVector_set(
      long p, MultipleRowVector s, int a, long b, SingleRowMap x) {
    L(p).set(a, copy(at(b)));
  }
  @Implementation
  protected static void delete_MultipleRowVector(long p) { free(p); }

  // SingleRowMapIterator.
  @Implementation
  protected static long new_SingleRowMapIterator(long p, SingleRowMap s) {
    return put(new Iter(M(p)));
  }
  @Implementation
  protected static String SingleRowMapIterator_getKey(long p, SingleRowMapIterator s) {
    return I(p).current().getKey();
  }
  @Implementation
  protected static String SingleRowMapIterator_getValue(long p, SingleRowMapIterator s) {
    return I(p).current().getValue();
  }
  @Implementation
  protected static void SingleRowMapIterator_next(long p, SingleRowMapIterator s) { I(p).index++; }
  @Implementation
  protected static boolean SingleRowMapIterator_hasNext(long p, SingleRowMapIterator s) {
    return I(p).index + 1 < I(p).entries.size();
  }
  @Implementation
  protected static void delete_SingleRowMapIterator(long p) { free(p); }

  // SingleRowMap.
  @Implementation
  protected static long new_SingleRowMap__SWIG_0() { return put(new LinkedHashMap<>()); }
  @Implementation
  protected static long new_SingleRowMap__SWIG_1(long p, SingleRowMap s) {
    return put(new LinkedHashMap<>(M(p)));
  }
  @Implementation
  protected static String SingleRowMap_get(long p, SingleRowMap s, String a) { return key(p, a); }
  @Implementation
  protected static boolean SingleRowMap_has_key(long p, SingleRowMap s, String a) {
    return M(p).containsKey(str(a));
  }
  @Implementation
  protected static void SingleRowMap_del(long p, SingleRowMap s, String a) {
    key(p, a);
    M(p).remove(a);
  }
  @Implementation
  protected static void SingleRowMap_clear(long p, SingleRowMap s) { M(p).clear(); }
  @Implementation
  protected static boolean SingleRowMap_empty(long p, SingleRowMap s) { return M(p).isEmpty(); }
  @Implementation
  protected static long SingleRowMap_size(long p, SingleRowMap s) { return M(p).size(); }
  @Implementation
  protected static void SingleRowMap_set(long p, SingleRowMap s, String a, String b) {
    M(p).put(str(a), str(b));
  }
  @Implementation
  protected static void delete_SingleRowMap(long p) { free(p); }

  // IntegerArray3D.
  @Implementation
  protected static long new_IntegerArray3D__SWIG_0() { return put(new ArrayList<>()); }
  @Implementation
  protected static long new_IntegerArray3D__SWIG_1(long p) { return put(sized(p, ArrayList::new)); }
  @Implementation
  protected static void IntegerArray3D_clear(long p, IntegerArray3D s) { L(p).clear(); }
  @Implementation
  protected static void IntegerArray3D_add(long p, IntegerArray3D s, long a, IntegerArray2D x) {
    L(p).add(copy(at(a)));
  }
  @Implementation
  protected static long IntegerArray3D_size(long p, IntegerArray3D s) { return L(p).size(); }
  /**
   * Size, not allocated capacity; a native vector can report more. The ignored reserve below
   * leaves it unchanged.
   */
  @Implementation
  protected static long IntegerArray3D_capacity(long p, IntegerArray3D s) { return L(p).size(); }
  @Implementation
  protected static void IntegerArray3D_reserve(long p, IntegerArray3D s, long a) { }
  @Implementation
  protected static boolean IntegerArray3D_isEmpty(long p, IntegerArray3D s) {
    return L(p).isEmpty();
  }
  @Implementation
  protected static long IntegerArray3D_get(long p, IntegerArray3D s, int a) {
    return put(L(p).get(a));
  }
  @Implementation
  protected static void IntegerArray3D_set(
      long p, IntegerArray3D s, int a, long b, IntegerArray2D x) {
    L(p).set(a, copy(at(b)));
  }
  @Implementation
  protected static void delete_IntegerArray3D(long p) { free(p); }

  // IntegerArray2D.
  @Implementation
  protected static long new_IntegerArray2D__SWIG_0() { return put(new ArrayList<>()); }
  @Implementation
  protected static long new_IntegerArray2D__SWIG_1(long p) { return put(sized(p, ArrayList::new)); }
  @Implementation
  protected static void IntegerArray2D_clear(long p, IntegerArray2D s) { L(p).clear(); }
  @Implementation
  protected static void IntegerArray2D_add(
      long p, IntegerArray2D s, long a, IntegerArrayWrapper x) {
    L(p).add(copy(at(a)));
  }
  @Implementation
  protected static long IntegerArray2D_size(long p, IntegerArray2D s) { return L(p).size(); }
  /**
   * Size, not allocated capacity; a native vector can report more. The ignored reserve below
   * leaves it unchanged.
   */
  @Implementation
  protected static long IntegerArray2D_capacity(long p, IntegerArray2D s) { return L(p).size(); }
  @Implementation
  protected static void IntegerArray2D_reserve(long p, IntegerArray2D s, long a) { }
  @Implementation
  protected static boolean IntegerArray2D_isEmpty(long p, IntegerArray2D s) {
    return L(p).isEmpty();
  }
  @Implementation
  protected static long IntegerArray2D_get(long p, IntegerArray2D s, int a) {
    return put(L(p).get(a));
  }
  @Implementation
  protected static void IntegerArray2D_set(
      long p, IntegerArray2D s, int a, long b, IntegerArrayWrapper x) {
    L(p).set(a, copy(at(b)));
  }
  @Implementation
  protected static void delete_IntegerArray2D(long p) { free(p); }
}
