// Stand-in for Minecraft 1.16.5's net.minecraft.item.SwordItem: a weapon with attack damage and speed.
package net.minecraft.item;

public class SwordItem extends Item {
    private final double attackDamage;
    private final double attackSpeed;

    public SwordItem(double attackDamage, double attackSpeed) {
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
    }

    @Override
    public double[] mainHandAttack() {
        return new double[] { attackDamage, attackSpeed };
    }
}
