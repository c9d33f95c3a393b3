/* Stand-in for CobbleDollars' category list: a search keeps the categories whose name holds the query. */
package fr.harmex.cobbledollars.common.client.gui.screen.widget;

import fr.harmex.cobbledollars.common.world.item.trading.shop.Category;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5250;

public class CategoryListWidget {
    private final List<Category> categories;
    private final List<CategoryEntry> entries = new ArrayList<>();

    public CategoryListWidget(List<Category> categories) {
        this.categories = categories;
        search("");
    }

    public List<CategoryEntry> children() { return entries; }

    public void search(String query) {
        entries.clear();
        for (Category category : categories) {
            if (StringsKt.contains(category.getName(), query, true)) entries.add(new CategoryEntry(category));
        }
    }

    public class CategoryEntry {
        private final Category category;

        CategoryEntry(Category category) { this.category = category; }

        public class_5250 getNarration() {
            return class_2561.method_48322("narrator.select", "Selected: %s", category.getName());
        }

        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                                 int mouseX, int mouseY, boolean hovered, float delta) {
            context.method_51433(class_310.method_1551().field_1772, category.getName(), x + 2, y + 2,
                    hovered ? 0xFFFFFFA0 : 0xFFFFFFFF, false);
        }
    }
}
