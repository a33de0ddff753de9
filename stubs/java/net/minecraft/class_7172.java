// Stand-in for Minecraft's option (OptionInstance): a value held to its range, shown on a slider
// through its caption-based toString.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

public final class class_7172<T> {
	private final class_2561 caption;
	private final BiFunction<class_2561, T, class_2561> captionToString;
	private final Values<T> values;
	private final Consumer<T> onValueUpdate;
	private T value;

	/** The values that a slider may take: the text typed is held to them. */
	public interface Values<T> {
		T parse(String text);
	}

	public record class_7174(int min, int max) implements Values<Integer> {
		@Override
		public Integer parse(String text) {
			return Math.max(this.min, Math.min(this.max, Integer.parseInt(text)));
		}
	}

	public final class Slider extends class_339 {
		private Slider() {
			super(label());
		}

		public void set(String text) {
			value = values.parse(text);
			// Runs even when the value is unchanged, unlike the game, which skips unchanged
			// values.
			onValueUpdate.accept(value);
			method_25355(label());
		}
	}

	public class_7172(String caption, Function<T, class_2561> tooltip, BiFunction<class_2561, T, class_2561> toString,
			Values<T> values, T value, Consumer<T> onValueUpdate) {
		this.caption = class_2561.method_43471(caption);
		this.captionToString = toString;
		this.values = values;
		this.value = value;
		this.onValueUpdate = onValueUpdate;
	}

	public static <T> Function<T, class_2561> method_42399() {
		return value -> null;
	}

	public T method_41753() {
		return this.value;
	}

	public class_339 method_57701(class_315 options) {
		return new Slider();
	}

	private class_2561 label() {
		return this.captionToString.apply(this.caption, this.value);
	}
}
