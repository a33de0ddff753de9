/*
 * Builds the rows of the chat background settings list: each row pairs a toggle button with its
 * matching numeric option. Every control reads and writes the shared SmartChatBackgroundConfig,
 * whose setters clamp and save. Labels are literal text picked from a Russian and an English pair
 * by the client's language code, not resolved from the key strings passed to the numeric options.
 */
package com.mibefen.smartcb.client.gui;

import com.mibefen.smartcb.client.config.SmartChatBackgroundConfig;

import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_339;
import net.minecraft.class_353;
import net.minecraft.class_4185;
import net.minecraft.class_7172;

@Environment(EnvType.CLIENT)
public final class SmartChatBackgroundOptions {
	private SmartChatBackgroundOptions() {
	}

	public static void addToList(class_353 list, class_315 options) {
		list.method_20407(enabledButton(), rightPadding().method_57701(options));
		list.method_20407(blurEnabledButton(), blurRadius().method_57701(options));
	}

	private static class_339 enabledButton() {
		return booleanButton(
				() -> SmartChatBackgroundConfig.get().isEnabled(),
				value -> SmartChatBackgroundConfig.get().setEnabled(value),
				enabled -> optionLabel("Умный фон", "Smart background", onOff(enabled, true),
						onOff(enabled, false))
		);
	}

	/**
	 * A new object is built on each call and takes the padding current at that moment as its start
	 * value. Its bounds come from the config. The label lambda ignores its caption argument, e.g.
	 * value 4 shows "Padding: 4 px" in English.
	 */
	public static class_7172<Integer> rightPadding() {
		return new class_7172<>(
				"options.smart_chat_background.right_padding",
				class_7172.method_42399(),
				(caption, value) -> optionLabel("Отступ", "Padding", value + " px"),
				new class_7172.class_7174(SmartChatBackgroundConfig.MIN_RIGHT_PADDING, SmartChatBackgroundConfig.MAX_RIGHT_PADDING),
				SmartChatBackgroundConfig.get().getRightPadding(),
				value -> SmartChatBackgroundConfig.get().setRightPadding(value)
		);
	}

	private static class_339 blurEnabledButton() {
		return booleanButton(
				() -> SmartChatBackgroundConfig.get().isBlurEnabled(),
				value -> SmartChatBackgroundConfig.get().setBlurEnabled(value),
				enabled -> optionLabel("Размытие", "Blurred bg", onOff(enabled, true),
						onOff(enabled, false))
		);
	}

	public static class_7172<Integer> blurRadius() {
		return new class_7172<>(
				"options.smart_chat_background.blur_radius",
				class_7172.method_42399(),
				(caption, value) -> optionLabel("Сила размытия", "Blur strength", String.valueOf(value)),
				new class_7172.class_7174(SmartChatBackgroundConfig.MIN_BLUR_RADIUS, SmartChatBackgroundConfig.MAX_BLUR_RADIUS),
				SmartChatBackgroundConfig.get().getBlurRadius(),
				value -> SmartChatBackgroundConfig.get().setBlurRadius(value)
		);
	}

	private static class_2561 optionLabel(String ruName, String enName, String value) {
		return class_2561.method_43470(localized(ruName, enName) + ": " + value);
	}

	/**
	 * Unlike the three-argument form, the value text is localized too, so the toggles pass both
	 * language forms from onOff.
	 */
	private static class_2561 optionLabel(String ruName, String enName, String ruValue, String enValue) {
		return class_2561.method_43470(localized(ruName, enName) + ": " + localized(ruValue, enValue));
	}

	private static class_339 booleanButton(
			BooleanSupplier getter,
			Consumer<Boolean> setter,
			Function<Boolean, class_2561> messageFactory
	) {
		// The click handler re-reads the config instead of trusting the button, so each click
		// inverts the stored value, and the label is rebuilt from the value just written; the
		// button is built at the origin, 150 by 20.
		return class_4185.method_46430(
				messageFactory.apply(getter.getAsBoolean()),
				button -> {
					boolean newValue = !getter.getAsBoolean();
					setter.accept(newValue);
					button.method_25355(messageFactory.apply(newValue));
				}
		).method_46434(0, 0, 150, 20).method_46431();
	}

	private static String onOff(boolean enabled, boolean russian) {
		if (russian) {
			return enabled ? "Вкл" : "Выкл";
		}
		return enabled ? "ON" : "OFF";
	}

	private static String localized(String russian, String english) {
		return isRussian() ? russian : english;
	}

	private static boolean isRussian() {
		class_310 minecraft = class_310.method_1551();
		// Falls back to English while class_310.method_1551() or its method_1526() is null.
		if (minecraft == null || minecraft.method_1526() == null) {
			return false;
		}
		// Lowercasing with the root locale lets codes such as "RU_RU" and "ru_ru" both match.
		return minecraft.method_1526().method_4669().toLowerCase(Locale.ROOT).startsWith("ru");
	}
}
