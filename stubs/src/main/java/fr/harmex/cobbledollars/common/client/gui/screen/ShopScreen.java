/*
 * Stand-in for CobbleDollars' shop screen: setup builds the edit and search fields with their
 * placeholders; render draws the stock column, the hovered offer's warning and the sell hint.
 */
package fr.harmex.cobbledollars.common.client.gui.screen;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ShopScreen extends class_437 {
    /** Host side: the hovered offer's item, price, stock, wanted amount and free inventory slots. */
    public String item = "Poké Ball";
    public int price = 200;
    public int stock = 5;
    public int amount = 1;
    public int freeSlots = 10;
    public boolean selling;
    private List<String> fields = List.of();

    public ShopScreen() { super(class_2561.method_48321("cobbledollars.shop", "Shop")); }

    @Override
    protected void method_25426() {
        fields = List.of("Edit Category Name", "Edit Offer Price", "Edit Offer Stock", "Search Category",
                "Categories...", "Search Offer", "Offers...", "Amount to Buy", "Qty");
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        for (int index = 0; index < fields.size(); index++)
            context.method_51433(field_22793, fields.get(index), 10, 10 + index * 12, 0xFFA0A0A0, false);
        context.method_51433(field_22793, "Stock", 200, 10, 0xFFFFFFFF, false);
        context.method_51433(field_22793, stock == 0 ? "Out of Stock!" : "Stock".concat(": ") + stock, 200, 22, 0xFFFFFFFF, false);
        String warning = stock == 0 ? "Out of Stock!" : amount > stock ? "Not Enough Stock!"
                : freeSlots == 0 ? "Not Enough Inventory Space!" : "";
        context.method_51433(field_22793, warning, 200, 34, 0xFFFF5555, false);
        String hint = selling ? "Will buy ".concat(item).concat(" for ").concat(String.valueOf(price))
                : "Click with an item to add the offer";
        context.method_51433(field_22793, hint, 200, 46, 0xFFFFFFFF, false);
    }
}
