// Stand-in for the native HompathModule library's potency selection (not here). Its rule is not
// known, so this one has none: it records the answers it is given, in order, reports the neutral
// value 1 from every potency and repetition getter once any answer is recorded (0 before), and
// gives back the recorded answers as the final result.
package com.cynonex.stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Potency {
  private final List<String> answers = new ArrayList<>();

  void reset() {
    answers.clear();
  }

  void input(String name, Object value) {
    answers.add(name + ": " + (value instanceof int[] ? Arrays.toString((int[]) value) : value));
  }

  int result(String name) {
    return answers.isEmpty() ? 0 : 1;
  }

  String finalResult() {
    return String.join("\n", answers);
  }
}
