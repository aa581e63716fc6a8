/*
 * Maps animation progress through a table of evenly spaced samples, interpolating linearly between
 * neighbours; the table needs at least two values.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
  public final float[] values;
  public final float step;

  public LookupInterpolator(float[] values) {
    this.values = values;
    this.step = 1f / (values.length - 1);
  }

  @Override
  public final float getInterpolation(float input) {
    if (input >= 1) {
      return 1f;
    }
    if (input <= 0) {
      return 0f;
    }
    float[] values2 = this.values;
    // With five values, step is 0.25: input 0.6 gives position 2 and weight 0.4, so the result is
    // values[2] plus 0.4 of the gap to values[3].
    int position = Math.min((int) ((values2.length - 1) * input), values2.length - 2);
    float quantized = input - (position * step);
    float weight = quantized / step;
    return values2[position] + ((values2[position + 1] - values2[position]) * weight);
  }
}
