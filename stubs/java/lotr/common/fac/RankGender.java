// Stand-in for the lotr host mod's lotr.common.fac.RankGender.
package lotr.common.fac;

public enum RankGender {
    MASCULINE, FEMININE
}
