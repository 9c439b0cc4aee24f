// Stand-in for the lotr host mod's lotr.client.align.AlignmentFormatter: "+1,250" or "-37.5".
package lotr.client.align;

import java.text.DecimalFormat;

public class AlignmentFormatter {
    public static String formatAlignForDisplay(float alignment) {
        return (alignment >= 0 ? "+" : "") + new DecimalFormat("#,##0.#").format(alignment);
    }
}
