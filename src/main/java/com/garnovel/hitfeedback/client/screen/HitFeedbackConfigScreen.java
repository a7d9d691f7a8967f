/*
 * Builds a paged in-game editor for a HitFeedbackConfig copy, with separate pages for toggles,
 * marker layout, sound and shake tuning, and asset ids. Each page fills one scrolling list with
 * rows, and each row wraps a single control whose callback writes one field of the shared draft.
 * The draft and the current page live on the screen instance, so switching pages or resetting
 * keeps pending edits. Save writes the draft to disk and then installs a copy as the live config.
 * Cancel returns to the parent screen and leaves the live config as it was.
 */
package com.garnovel.hitfeedback.client.screen;

import com.garnovel.hitfeedback.HitFeedbackMod;
import com.garnovel.hitfeedback.config.HitFeedbackConfig;

import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_6379;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

/**
 * The screen owns two pieces of mutable state, the draft and the current page. Every row and
 * button lambda below reads or writes them through this instance.
 */
@Environment(EnvType.CLIENT)
public final class HitFeedbackConfigScreen extends class_437 {
    private static final int LIST_TOP = 52;
    private static final int LIST_BOTTOM_OFFSET = 36;
    /**
     * A 28 px row fits the 20 px controls placed at y + 4, leaving 4 px above and below each one.
     */
    private static final int ROW_HEIGHT = 28;

    /**
     * Passed to method_1507 by method_25419, which both the Save and Cancel paths end in.
     */
    private final class_437 parent;
    /**
     * Every row callback writes here and nowhere else, so the live config changes only when
     * saveAndClose succeeds. The field is final, so a reset has to overwrite its fields in place
     * rather than replace the object.
     */
    private final HitFeedbackConfig draft;

    /**
     * Read by rebuildEntries to choose which rows to add, and by addPageButtons to decide which
     * page button gets field_22763 set to false.
     */
    private Page page = Page.GENERAL;
    /**
     * Stays null until method_25426 creates it, which is why rebuildEntries checks for null first.
     */
    private ConfigListWidget listWidget;

    public HitFeedbackConfigScreen(class_437 parent) {
        // Edits go to the object returned by copy(), never to the object held by HitFeedbackMod.
        this(parent, Page.GENERAL, HitFeedbackMod.getConfig().copy());
    }

    /**
     * Lets the caller supply the page and the draft. The public constructor always passes GENERAL
     * and a fresh copy.
     */
    private HitFeedbackConfigScreen(class_437 parent, Page page, HitFeedbackConfig draft) {
        super(class_2561.method_43470("Hit Feedback Config"));
        this.parent = parent;
        this.page = page;
        this.draft = draft;
    }

    @Override
    protected void method_25426() {
        // Runs before anything is added, so each call starts from an empty set of children rather
        // than stacking duplicates.
        this.method_37067();
        this.addPageButtons();

        // The list is the screen height minus 52 px of header (title, page buttons and page
        // description) and 36 px of footer. Example: at a height of 240 it is 152 px, which is
        // five and a half 28 px rows. The Save and Cancel buttons at height - 26 sit inside that
        // footer.
        this.listWidget = new ConfigListWidget(this.field_22787, this.field_22789, this.field_22790 - LIST_TOP - LIST_BOTTOM_OFFSET, LIST_TOP, ROW_HEIGHT);
        // The list must already be assigned at this point, because rebuildEntries returns without
        // doing anything while listWidget is null.
        this.rebuildEntries();
        this.method_37063(this.listWidget);

        // The two 100 px buttons sit 2 px on either side of the centre. At a width of 320, Save
        // spans 58 to 158 and Cancel spans 162 to 262.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> this.saveAndClose())
                .method_46434(this.field_22789 / 2 - 102, this.field_22790 - 26, 100, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Write changes to config/hitfeedback.json")))
                .method_46431());

        // Only leaves the screen. The draft is not copied anywhere, so any unsaved edits are
        // dropped with it.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> this.method_25419())
                .method_46434(this.field_22789 / 2 + 2, this.field_22790 - 26, 100, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn first so the children drawn by super, and the text after them,
        // appear on top of it.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 6, 0xFFFFFF);
        // The description is drawn at y 40, between the page buttons (y 16 to 36) and the list top
        // at 52. The grey colour sets it apart from the white title.
        context.method_27534(this.field_22793, class_2561.method_43470(this.page.description), this.field_22789 / 2, 40, 0xA0A0A0);
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(this.parent);
    }

    /**
     * Buttons are 76 px wide with 4 px gaps, so each one starts 80 px after the last. With four
     * pages the row spans 316 px, starting 156 px left of centre and ending 160 px right of it.
     */
    private void addPageButtons() {
        int startX = this.field_22789 / 2 - 156;
        int y = 16;
        int buttonWidth = 76;
        int gap = 4;

        for (int index = 0; index < Page.values().length; index++) {
            // A copy is taken for each pass because the lambda cannot capture index, which
            // changes, but it can capture current.
            Page current = Page.values()[index];
            class_4185 button = class_4185.method_46430(class_2561.method_43470(current.title), value -> {
                        // Only the page changes here. The draft field is final and untouched, so
                        // edits made on the previous page survive the rebuild.
                        this.page = current;
                        this.method_41843();
                    })
                    .method_46434(startX + index * (buttonWidth + gap), y, buttonWidth, 20)
                    .method_46431();
            button.field_22763 = current != this.page;
            this.method_37063(button);
        }
    }

    /**
     * Rows appear in the order they are added. Each row takes its starting value from the draft
     * when it is built and pushes later changes back through its callback.
     */
    private void rebuildEntries() {
        if (this.listWidget == null) {
            return;
        }

        // Clearing first keeps rows from a previous page or a previous build out of the list.
        this.listWidget.clearConfigEntries();
        switch (this.page) {
            case GENERAL -> {
                this.listWidget.addConfigEntry(new BooleanEntry("Enabled", "Master switch for the mod.", this.draft.enabled, value -> this.draft.enabled = value));
                this.listWidget.addConfigEntry(new BooleanEntry("Marker Enabled", "Show the HUD marker.", this.draft.markerEnabled, value -> this.draft.markerEnabled = value));
                this.listWidget.addConfigEntry(new BooleanEntry("Sound Enabled", "Play hit feedback sounds.", this.draft.soundEnabled, value -> this.draft.soundEnabled = value));
                this.listWidget.addConfigEntry(new BooleanEntry("Shake Enabled", "Enable lightweight HUD shake.", this.draft.shakeEnabled, value -> this.draft.shakeEnabled = value));
                this.listWidget.addConfigEntry(new BooleanEntry("Normal Hit", "Allow NORMAL_HIT feedback.", this.draft.enableNormalHit, value -> this.draft.enableNormalHit = value));
                this.listWidget.addConfigEntry(new BooleanEntry("Critical Hit", "Allow CRITICAL_HIT feedback.", this.draft.enableCriticalHit, value -> this.draft.enableCriticalHit = value));
                this.listWidget.addConfigEntry(new BooleanEntry("Kill Hit", "Allow KILL_HIT feedback.", this.draft.enableKillHit, value -> this.draft.enableKillHit = value));
                this.listWidget.addConfigEntry(new BooleanEntry("Critical Strike Compat", "Treat Critical Strike crits as critical hit feedback.", this.draft.criticalStrikeCompatEnabled, value -> this.draft.criticalStrikeCompatEnabled = value));
                this.listWidget.addConfigEntry(new BooleanEntry("Garnovel Weakpoint Compat", "Treat Garnovel weakpoint hits as critical hit feedback.", this.draft.garnovelWeakpointCompatEnabled, value -> this.draft.garnovelWeakpointCompatEnabled = value));
                this.listWidget.addConfigEntry(new BooleanEntry("3P Swing Sync", "Play local Better Combat swing audio immediately in third person.", this.draft.betterCombatSwingSyncEnabled, value -> this.draft.betterCombatSwingSyncEnabled = value));
                this.listWidget.addConfigEntry(new BooleanEntry("3P Only", "Keep first-person swing audio unchanged.", this.draft.betterCombatSwingSyncThirdPersonOnly, value -> this.draft.betterCombatSwingSyncThirdPersonOnly = value));
                this.listWidget.addConfigEntry(new BooleanEntry("Debug Logging", "Log hit payloads and sound playback attempts.", this.draft.debugLogging, value -> this.draft.debugLogging = value));
            }
            case MARKER -> {
                this.listWidget.addConfigEntry(new BooleanEntry("Follow Cursor", "When CursorFX is present, anchor the hit marker to the shared cursor position.", this.draft.markerFollowCursor, value -> this.draft.markerFollowCursor = value));
                // Sliders map their range onto a 0 to 1 position. An offset of 0 in the range -80
                // to 80 becomes (0 + 80) / 160 = 0.5, so the slider starts centred.
                this.listWidget.addConfigEntry(new IntSliderEntry("Offset X", "Horizontal marker offset.", this.draft.offsetX, -80, 80, value -> this.draft.offsetX = value));
                this.listWidget.addConfigEntry(new IntSliderEntry("Offset Y", "Vertical marker offset.", this.draft.offsetY, -80, 80, value -> this.draft.offsetY = value));
                // The slider returns a double already rounded to two decimals, so the float cast
                // keeps values such as 0.88 unchanged.
                this.listWidget.addConfigEntry(new FloatSliderEntry("Scale", "Marker scale.", this.draft.scale, 0.4D, 2.0D, value -> this.draft.scale = (float) value));
                this.listWidget.addConfigEntry(new FloatSliderEntry("Alpha", "Marker opacity.", this.draft.alpha, 0.1D, 1.0D, value -> this.draft.alpha = (float) value));
                this.listWidget.addConfigEntry(new IntSliderEntry("Duration", "Marker visibility duration in ticks.", this.draft.durationTicks, 1, 40, value -> this.draft.durationTicks = value));
                this.listWidget.addConfigEntry(new BooleanEntry("Fade Out", "Fade marker alpha over time.", this.draft.fadeOut, value -> this.draft.fadeOut = value));
            }
            case SOUND_AND_SHAKE -> {
                this.listWidget.addConfigEntry(new FloatSliderEntry("Shake Strength", "HUD shake intensity.", this.draft.shakeStrength, 0.0D, 4.0D, value -> this.draft.shakeStrength = (float) value));
                this.listWidget.addConfigEntry(new IntSliderEntry("Shake Duration", "HUD shake duration in ticks.", this.draft.shakeDurationTicks, 0, 12, value -> this.draft.shakeDurationTicks = value));
                this.listWidget.addConfigEntry(new FloatSliderEntry("Sound Volume", "Base sound volume multiplier.", this.draft.soundVolume, 0.0D, 1.5D, value -> this.draft.soundVolume = (float) value));
                this.listWidget.addConfigEntry(new FloatSliderEntry("Sound Pitch", "Base sound pitch multiplier.", this.draft.soundPitch, 0.5D, 1.5D, value -> this.draft.soundPitch = (float) value));
                this.listWidget.addConfigEntry(new FloatSliderEntry("3P Swing Volume", "Immediate local Better Combat swing volume.", this.draft.betterCombatSwingSyncVolume, 0.0D, 1.5D, value -> this.draft.betterCombatSwingSyncVolume = (float) value));
                // Whatever text is in the box is stored as typed. This screen does not check that
                // it names an existing sound event.
                this.listWidget.addConfigEntry(new TextEntry("Normal Sound", "Sound event id for normal hits.", this.draft.normalHitSound, value -> this.draft.normalHitSound = value));
                this.listWidget.addConfigEntry(new TextEntry("Critical Sound", "Sound event id for critical hits.", this.draft.criticalHitSound, value -> this.draft.criticalHitSound = value));
                this.listWidget.addConfigEntry(new TextEntry("Kill Sound", "Sound event id for kill hits.", this.draft.killHitSound, value -> this.draft.killHitSound = value));
            }
            case RESOURCES -> {
                this.listWidget.addConfigEntry(new TextEntry("Normal Texture", "Texture id for normal hit marker.", this.draft.normalHitTexture, value -> this.draft.normalHitTexture = value));
                this.listWidget.addConfigEntry(new TextEntry("Critical Texture", "Texture id for critical hit marker.", this.draft.criticalHitTexture, value -> this.draft.criticalHitTexture = value));
                this.listWidget.addConfigEntry(new TextEntry("Kill Texture", "Texture id for kill hit marker.", this.draft.killHitTexture, value -> this.draft.killHitTexture = value));
                // Defaults are copied into the existing draft, so the callbacks of every other row
                // still point at the same object. Nothing is written to disk until Save.
                this.listWidget.addConfigEntry(new ActionEntry("Reset To Defaults", "Restore all config values to the project defaults.", button -> {
                    HitFeedbackConfig defaults = HitFeedbackConfig.defaults();
                    copyInto(defaults, this.draft);
                    // The rows on screen were built from the old draft values, so they keep
                    // showing them until they are built again.
                    this.method_41843();
                }));
            }
            // Every Page constant has its own case above, so this branch adds no rows.
            default -> {
            }
        }
    }

    /**
     * If save throws, setConfig and method_25419 are both skipped. The error is logged, the screen
     * stays open with the draft intact, and the live config is unchanged.
     */
    private void saveAndClose() {
        try {
            this.draft.save(HitFeedbackConfig.getConfigPath());
            // A copy is installed so that the screen's draft and the live config are never the
            // same object.
            HitFeedbackMod.setConfig(this.draft.copy());
            this.method_25419();
        } catch (IOException exception) {
            HitFeedbackMod.LOGGER.error("Failed to save Hit Feedback config.", exception);
        }
    }

    /**
     * Overwrites target field by field so that its identity, which the row callbacks depend on, is
     * kept. A config field missing from this list keeps its old value after a reset.
     */
    private static void copyInto(HitFeedbackConfig source, HitFeedbackConfig target) {
        // Fields are read from a copy of source rather than from source itself.
        HitFeedbackConfig replacement = source.copy();
        target.enabled = replacement.enabled;
        target.markerEnabled = replacement.markerEnabled;
        target.soundEnabled = replacement.soundEnabled;
        target.shakeEnabled = replacement.shakeEnabled;
        target.enableNormalHit = replacement.enableNormalHit;
        target.enableCriticalHit = replacement.enableCriticalHit;
        target.enableKillHit = replacement.enableKillHit;
        target.criticalStrikeCompatEnabled = replacement.criticalStrikeCompatEnabled;
        target.garnovelWeakpointCompatEnabled = replacement.garnovelWeakpointCompatEnabled;
        target.betterCombatSwingSyncEnabled = replacement.betterCombatSwingSyncEnabled;
        target.betterCombatSwingSyncThirdPersonOnly = replacement.betterCombatSwingSyncThirdPersonOnly;
        target.debugLogging = replacement.debugLogging;
        target.offsetX = replacement.offsetX;
        target.offsetY = replacement.offsetY;
        target.markerFollowCursor = replacement.markerFollowCursor;
        target.scale = replacement.scale;
        target.alpha = replacement.alpha;
        target.durationTicks = replacement.durationTicks;
        target.fadeOut = replacement.fadeOut;
        target.shakeStrength = replacement.shakeStrength;
        target.shakeDurationTicks = replacement.shakeDurationTicks;
        target.normalHitTexture = replacement.normalHitTexture;
        target.criticalHitTexture = replacement.criticalHitTexture;
        target.killHitTexture = replacement.killHitTexture;
        target.normalHitSound = replacement.normalHitSound;
        target.criticalHitSound = replacement.criticalHitSound;
        target.killHitSound = replacement.killHitSound;
        target.soundVolume = replacement.soundVolume;
        target.soundPitch = replacement.soundPitch;
        target.betterCombatSwingSyncVolume = replacement.betterCombatSwingSyncVolume;
    }

    /**
     * Declaration order sets the left-to-right order of the page buttons, because addPageButtons
     * walks values() by index. The title is the button text and the description is drawn under the
     * button row.
     */
    @Environment(EnvType.CLIENT)
    private enum Page {
        GENERAL("General", "Core toggles and compatibility"),
        MARKER("Marker", "Marker placement, scale, and timing"),
        SOUND_AND_SHAKE("Sound", "Sound ids plus shake tuning"),
        RESOURCES("Assets", "Texture ids and reset tools");

        private final String title;
        private final String description;

        Page(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    @Environment(EnvType.CLIENT)
    private static abstract class ConfigEntry extends class_4265.class_4266<ConfigEntry> {
        protected final class_2561 label;

        private ConfigEntry(String label) {
            this.label = class_2561.method_43470(label);
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            context.method_27535(class_310.method_1551().field_1772, this.label, x + 6, y + 9, 0xFFFFFF);
            this.renderControl(context, y, x, entryWidth, mouseX, mouseY, tickDelta);
        }

        /**
         * Implementations place their widget with method_48229 on every frame before drawing it,
         * so the widget follows the row as the list scrolls.
         */
        protected abstract void renderControl(class_332 context, int y, int x, int entryWidth, int mouseX, int mouseY, float tickDelta);

        @Override
        public List<? extends class_364> method_25396() {
            return List.of();
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of();
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class ConfigListWidget extends class_4265<ConfigEntry> {
        /**
         * The height passed in is the space left after the screen's header and footer, and top is
         * the header height.
         */
        private ConfigListWidget(class_310 client, int width, int height, int top, int itemHeight) {
            super(client, width, height, top, itemHeight);
        }

        @Override
        public int method_25322() {
            // Every control is placed relative to entryWidth, so this 340 px width sets where
            // controls land: a 120 px toggle ends 6 px inside the row's right edge.
            return 340;
        }

        @Override
        protected int method_25329() {
            // 172 is 2 px more than half of the 340 px row width.
            return this.field_22758 / 2 + 172;
        }

        /**
         * These wrappers give the screen short names for the list's clear and add calls.
         */
        private void clearConfigEntries() {
            this.method_25339();
        }

        private void addConfigEntry(ConfigEntry entry) {
            this.method_25321(entry);
        }

        // Reports the selected entry as the focused element.
        @Nullable
        @Override
        public ConfigEntry method_25399() {
            return super.method_25336();
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class BooleanEntry extends ConfigEntry {
        private final class_5676<Boolean> widget;

        /**
         * The toggle is created at 0,0 and moved on each render. Its callback ignores the button
         * and passes only the new value, so the draft field follows every toggle.
         */
        private BooleanEntry(String label, String tooltip, boolean value, Consumer<Boolean> consumer) {
            super(label);
            this.widget = class_5676.method_32613(value)
                    .method_32617(0, 0, 120, 20, class_2561.method_43470(label), (button, currentValue) -> consumer.accept(currentValue));
            this.widget.method_47400(class_7919.method_47407(class_2561.method_43470(tooltip)));
        }

        @Override
        protected void renderControl(class_332 context, int y, int x, int entryWidth, int mouseX, int mouseY, float tickDelta) {
            // 126 = 120 px width + 6 px margin, keeping the toggle's right edge 6 px inside the
            // row.
            this.widget.method_48229(x + entryWidth - 126, y + 4);
            this.widget.method_25394(context, mouseX, mouseY, tickDelta);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // The widget's own hit test decides whether the click counts, so a click on the label
            // area returns whatever the widget reports.
            return this.widget.method_25402(mouseX, mouseY, button);
        }

        @Override
        public boolean method_25406(double mouseX, double mouseY, int button) {
            return this.widget.method_25406(mouseX, mouseY, button);
        }

        @Override
        public List<? extends class_364> method_25396() {
            return List.of(this.widget);
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of(this.widget);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class IntSliderEntry extends ConfigEntry {
        private final IntSliderWidget widget;

        /**
         * The slider is 140 px wide and placed 146 px from the row's right edge, leaving the same
         * 6 px margin as the toggle rows.
         */
        private IntSliderEntry(String label, String tooltip, int value, int min, int max, IntConsumer consumer) {
            super(label);
            this.widget = new IntSliderWidget(0, 0, 140, 20, label, value, min, max, consumer, tooltip);
        }

        @Override
        protected void renderControl(class_332 context, int y, int x, int entryWidth, int mouseX, int mouseY, float tickDelta) {
            this.widget.method_48229(x + entryWidth - 146, y + 4);
            this.widget.method_25394(context, mouseX, mouseY, tickDelta);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            return this.widget.method_25402(mouseX, mouseY, button);
        }

        @Override
        public boolean method_25406(double mouseX, double mouseY, int button) {
            return this.widget.method_25406(mouseX, mouseY, button);
        }

        @Override
        public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
            // Drags are forwarded as well as clicks, which the toggle rows do not need. Without
            // this the slider would move only on the press.
            return this.widget.method_25403(mouseX, mouseY, button, deltaX, deltaY);
        }

        @Override
        public List<? extends class_364> method_25396() {
            return List.of(this.widget);
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of(this.widget);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class FloatSliderEntry extends ConfigEntry {
        private final FloatSliderWidget widget;

        private FloatSliderEntry(String label, String tooltip, double value, double min, double max, DoubleConsumer consumer) {
            super(label);
            this.widget = new FloatSliderWidget(0, 0, 140, 20, label, value, min, max, consumer, tooltip);
        }

        @Override
        protected void renderControl(class_332 context, int y, int x, int entryWidth, int mouseX, int mouseY, float tickDelta) {
            this.widget.method_48229(x + entryWidth - 146, y + 4);
            this.widget.method_25394(context, mouseX, mouseY, tickDelta);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            return this.widget.method_25402(mouseX, mouseY, button);
        }

        @Override
        public boolean method_25406(double mouseX, double mouseY, int button) {
            return this.widget.method_25406(mouseX, mouseY, button);
        }

        @Override
        public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
            return this.widget.method_25403(mouseX, mouseY, button, deltaX, deltaY);
        }

        @Override
        public List<? extends class_364> method_25396() {
            return List.of(this.widget);
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of(this.widget);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class TextEntry extends ConfigEntry {
        private final class_342 widget;

        /**
         * The text field is built with the client's font at 0,0 and 170 px wide. The callback
         * passed to method_1863 is the only link from this box to the draft.
         */
        private TextEntry(String label, String tooltip, String value, Consumer<String> consumer) {
            super(label);
            class_310 client = class_310.method_1551();
            this.widget = new class_342(client.field_1772, 0, 0, 170, 20, class_2561.method_43470(label));
            this.widget.method_1880(256);
            this.widget.method_1888(true);
            this.widget.method_1858(true);
            this.widget.method_1852(value);
            this.widget.method_47400(class_7919.method_47407(class_2561.method_43470(tooltip)));
            this.widget.method_1863(consumer);
        }

        @Override
        protected void renderControl(class_332 context, int y, int x, int entryWidth, int mouseX, int mouseY, float tickDelta) {
            this.widget.method_48229(x + entryWidth - 176, y + 4);
            this.widget.method_25394(context, mouseX, mouseY, tickDelta);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            boolean clicked = this.widget.method_25402(mouseX, mouseY, button);
            // The focus follows the click result, so a click on this row that misses the box
            // clears the focus.
            this.widget.method_25365(clicked);
            return clicked;
        }

        @Override
        public boolean method_25406(double mouseX, double mouseY, int button) {
            return this.widget.method_25406(mouseX, mouseY, button);
        }

        @Override
        public boolean method_25404(int keyCode, int scanCode, int modifiers) {
            // Keys reach the box only while method_25370 reports true, which follows the state set
            // in the click handler. Typing does nothing until the box has been clicked.
            return this.widget.method_25370() && this.widget.method_25404(keyCode, scanCode, modifiers);
        }

        @Override
        public boolean method_25400(char chr, int modifiers) {
            // Character input is guarded the same way as key presses.
            return this.widget.method_25370() && this.widget.method_25400(chr, modifiers);
        }

        @Override
        public List<? extends class_364> method_25396() {
            return List.of(this.widget);
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of(this.widget);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class ActionEntry extends ConfigEntry {
        private final class_4185 widget;

        /**
         * The label is used both as the row label and as the button text. The action runs on the
         * button press with no confirmation step.
         */
        private ActionEntry(String label, String tooltip, class_4185.class_4241 action) {
            super(label);
            this.widget = class_4185.method_46430(class_2561.method_43470(label), action)
                    .method_46434(0, 0, 170, 20)
                    .method_46431();
            this.widget.method_47400(class_7919.method_47407(class_2561.method_43470(tooltip)));
        }

        @Override
        protected void renderControl(class_332 context, int y, int x, int entryWidth, int mouseX, int mouseY, float tickDelta) {
            // 176 = 170 px width + 6 px margin, the same right-edge spacing as the text rows.
            this.widget.method_48229(x + entryWidth - 176, y + 4);
            this.widget.method_25394(context, mouseX, mouseY, tickDelta);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            return this.widget.method_25402(mouseX, mouseY, button);
        }

        @Override
        public boolean method_25406(double mouseX, double mouseY, int button) {
            return this.widget.method_25406(mouseX, mouseY, button);
        }

        @Override
        public List<? extends class_364> method_25396() {
            return List.of(this.widget);
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of(this.widget);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class IntSliderWidget extends class_357 {
        private final String label;
        private final int min;
        private final int max;
        private final IntConsumer consumer;

        private IntSliderWidget(int x, int y, int width, int height, String label, int currentValue, int min, int max, IntConsumer consumer, String tooltip) {
            // Super receives empty text, so the constructor has to call method_25346 to show the
            // starting value before the slider is first moved.
            super(x, y, width, height, class_2561.method_43473(), normalize(currentValue, min, max));
            this.label = label;
            this.min = min;
            this.max = max;
            this.consumer = consumer;
            this.method_47400(class_7919.method_47407(class_2561.method_43470(tooltip)));
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43470(this.label + ": " + this.getCurrentValue()));
        }

        /**
         * The callback runs before the label is refreshed, and both use the same getCurrentValue
         * result.
         */
        @Override
        protected void method_25344() {
            this.consumer.accept(this.getCurrentValue());
            this.method_25346();
        }

        private int getCurrentValue() {
            // Offset X at a fraction of 0.503 gives 0.503 × 160 = 80.48, which rounds to 80, so
            // the value is -80 + 80 = 0. Rounding makes the slider snap to whole steps.
            return this.min + (int) Math.round(this.field_22753 * (this.max - this.min));
        }

        private static double normalize(int currentValue, int min, int max) {
            // Every range passed to this class has max above min. With equal bounds, this double
            // division would yield NaN or an infinity instead of a fraction.
            return (double) (currentValue - min) / (max - min);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class FloatSliderWidget extends class_357 {
        private final String label;
        private final double min;
        private final double max;
        private final DoubleConsumer consumer;

        private FloatSliderWidget(int x, int y, int width, int height, String label, double currentValue, double min, double max, DoubleConsumer consumer, String tooltip) {
            super(x, y, width, height, class_2561.method_43473(), normalize(currentValue, min, max));
            this.label = label;
            this.min = min;
            this.max = max;
            this.consumer = consumer;
            this.method_47400(class_7919.method_47407(class_2561.method_43470(tooltip)));
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            // String.format with no locale uses the default locale, so the decimal separator shown
            // can vary between systems.
            this.method_25355(class_2561.method_43470(this.label + ": " + String.format("%.2f", this.getCurrentValue())));
        }

        @Override
        protected void method_25344() {
            this.consumer.accept(this.getCurrentValue());
            this.method_25346();
        }

        private double getCurrentValue() {
            // For Scale (0.4 to 2.0) at a fraction of 0.3337, the raw value is 0.4 + 0.3337 × 1.6
            // = 0.93392. That becomes 93.392 after multiplying by 100, rounds to 93, and gives
            // 0.93.
            double raw = this.min + this.field_22753 * (this.max - this.min);
            return Math.round(raw * 100.0D) / 100.0D;
        }

        private static double normalize(double currentValue, double min, double max) {
            // Same range rule as the integer slider: min and max must differ for the starting
            // fraction to be a real number.
            return (currentValue - min) / (max - min);
        }
    }
}
