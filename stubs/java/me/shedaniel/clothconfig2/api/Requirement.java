// Stand-in for Cloth Config's me.shedaniel.clothconfig2.api.Requirement: while false, the entry cannot
// be edited.
package me.shedaniel.clothconfig2.api;

@FunctionalInterface
public interface Requirement {
    boolean check();
}
