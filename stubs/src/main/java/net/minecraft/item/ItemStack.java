// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack(Items.field_190931_a, 0);

    private final Item item;
    private int count;
    private int itemDamage;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return item == Items.field_190931_a || count <= 0;
    }

    /** getItem */
    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    /** getCount */
    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    /** getTagCompound */
    public NBTTagCompound func_77978_p() {
        return tag;
    }

    /** setTagCompound */
    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    /** getDisplayName */
    public String func_82833_r() {
        return item.func_77653_i(this);
    }

    /** isItemStackDamageable: it has durability and no Unbreakable tag */
    public boolean func_77984_f() {
        return item.maxDamage > 0 && (tag == null || !tag.func_74767_n("Unbreakable"));
    }

    /** getItemDamage */
    public int func_77952_i() {
        return itemDamage;
    }

    /** setItemDamage */
    public void func_77964_b(int meta) {
        itemDamage = Math.max(0, meta);
    }

    /** damageItem: a damageable stack takes the damage and is used up once past its durability */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (func_77984_f() && (itemDamage += amount) > item.maxDamage)
            count = 0;
    }

    /** canHarvestBlock: the block needs no tool, or this is the tool it needs */
    public boolean func_150998_b(IBlockState state) {
        String tool = state.func_177230_c().harvestTool;
        return tool == null || item instanceof ItemTool && tool.equals(((ItemTool) item).toolClass);
    }
}
