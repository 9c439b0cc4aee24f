// Stand-in for the lotr host mod's lotr.common.fac.FactionRank: a title earned from an alignment on.
package lotr.common.fac;

public class FactionRank {
    final float threshold;
    private final String masculineName;
    private final String feminineName;

    FactionRank(float threshold, String masculineName, String feminineName) {
        this.threshold = threshold;
        this.masculineName = masculineName;
        this.feminineName = feminineName;
    }

    public String getDisplayShortName(RankGender gender) {
        return gender == RankGender.FEMININE ? feminineName : masculineName;
    }
}
