// Stand-in for the game's Villager: `amount` offers from its profession's trade set for its level, read from
// the data packs on the classpath, and trading opened by a player's use.
package net.minecraft.world.entity.npc.villager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity {
    private VillagerData data;
    private MerchantOffers offers;
    public Player tradingPlayer;

    public Villager(Level level, VillagerData data) { super(level); this.data = data; height = 1.95f; }
    public VillagerData getVillagerData() { return data; }

    public MerchantOffers getOffers() {
        if (offers != null) return offers;
        offers = new MerchantOffers();
        ResourceKey<Object> set = data.profession().value().tradeSetsByLevel().get(data.level());
        JsonObject json = set == null ? null : GsonHelper.read("data", "trade_set", set.identifier());
        if (json == null) return offers;
        if (!json.has("amount")) throw new IllegalStateException("Trade set " + set.identifier() + " has no amount");
        // The game draws the amount at random; here the first ones in order.
        var trades = json.getAsJsonArray("trades").asList();
        for (JsonElement name : trades.subList(0, Math.min(json.get("amount").getAsInt(), trades.size()))) {
            Identifier id = Identifier.parse(name.getAsString());
            JsonObject trade = GsonHelper.read("data", "villager_trade", id);
            offers.add(new MerchantOffer(stack(trade.getAsJsonObject("wants")), stack(trade.getAsJsonObject("gives"))));
        }
        return offers;
    }

    private static ItemStack stack(JsonObject json) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(json.get("id").getAsString())), json.get("count").getAsInt());
    }

    /**
     * Any use opens trading here, whereas the game refuses babies, sleeping or already trading
     * villagers and those with no offers.
     */
    @Override public InteractionResult interact(Player player, InteractionHand hand) {
        tradingPlayer = player;
        return InteractionResult.SUCCESS;
    }
}
