/*
 * Places a block through the normal block-item path while drawing the item in hand with a GeckoLib
 * model. The model is picked by a name given at construction, and the animation always loops
 * "idle". The renderer is built lazily on first request and then reused. The animation cache is
 * created once per item instance and handed back to GeckoLib on request.
 */
package com.bravilia.deathangels.item;

import com.bravilia.deathangels.client.model.PropGeoModel;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A placeable prop item rendered with its own GeckoLib model, named by {@code modelName}.
 */
public class TrapItem extends BlockItem implements GeoItem {

    /**
     * Passed to PropGeoModel together with "block" to choose which prop model this item draws.
     */
    private final String modelName;


    /** Item is simultaneously a BlockItem for placement and a GeoItem for the in-hand model render. */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    public TrapItem(Block block, Item.Properties properties, String modelName) {
        super(block, properties);
        this.modelName = modelName;
    }


    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<TrapItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is made on first request and reused afterwards, so each extension
                // instance holds at most one.
                if (renderer == null)
                    renderer = new GeoItemRenderer<>(new PropGeoModel<>(modelName, "block"));
                return renderer;
            }
        });
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        // Always loops the idle animation
        registrar.add(new AnimationController<>(this, "controller", 0, state -> {
            // The same looping animation is set on every evaluation, so the item never stops or
            // changes animation.
            state.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
            return PlayState.CONTINUE;
        }));
    }


    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the cache created with this item, so GeckoLib keeps animation state per item
        // instance.
        return cache;
    }
}
