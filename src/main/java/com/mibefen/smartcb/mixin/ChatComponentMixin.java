/*
 * Intercepts the background fills made while method_1805 renders and redraws each one, clipped to
 * a computed right edge and optionally with blur behind it. The HEAD and RETURN injections publish
 * the current instance in a thread-local, which lets the static redirect reach instance state.
 * Outside that window, a fill passes through unchanged. For each fill, the code recovers the line
 * index from the fill's bottom Y and asks ChatBackgroundWidthCalculator for that line's right
 * edge. It then compares neighbouring lines to split the blur and add a one-pixel bottom strip,
 * and calls the access object's fill method reflectively.
 */
package com.mibefen.smartcb.mixin;

import com.mibefen.smartcb.client.config.SmartChatBackgroundConfig;
import com.mibefen.smartcb.client.render.ChatBackgroundBlurRenderer;
import com.mibefen.smartcb.client.render.ChatBackgroundWidthCalculator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_303;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_338.class)
public abstract class ChatComponentMixin {
	/**
	 * Set at HEAD and removed at RETURN of method_1805; the static redirect and smartcb$fill read
	 * it, and null means no render is in progress on this thread.
	 */
	@Unique
	private static final ThreadLocal<ChatComponentMixin> smartcb$CURRENT = new ThreadLocal<>();

	@Shadow @Final
	private class_310 field_2062;

	@Shadow @Final
	private List<class_303.class_7590> field_2064;

	@Shadow
	private int field_2066;

	@Shadow
	public abstract int method_1813();

	@Shadow
	public abstract double method_1814();

	@Shadow
	private int method_44752() {
		throw new AssertionError();
	}

	/**
	 * Reflective handles are cached per instance and looked up again whenever the access object's
	 * runtime class differs from the declaring class.
	 */
	@Unique
	private Method smartcb$graphicsAccessFill;

	@Unique
	private Field smartcb$graphicsAccessGraphics;

	@Inject(method = "method_1805", at = @At("HEAD"))
	private void smartcb$beginChatRender(@Coerce Object access, int screenHeight, int ticks, boolean focused, CallbackInfo ci) {
		smartcb$CURRENT.set(this);
	}

	@Inject(method = "method_1805", at = @At("RETURN"))
	private void smartcb$endChatRender(@Coerce Object access, int screenHeight, int ticks, boolean focused, CallbackInfo ci) {
		smartcb$CURRENT.remove();
	}

	/**
	 * Handles each method_75809 call inside method_75802; with no active instance it draws the
	 * original rectangle unchanged.
	 */
	@Redirect(
		method = "method_75802",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_338$class_12233;method_75809(IIIII)V"
		)
	)
	private static void smartcb$renderChatBackground(@Coerce Object access, int left, int top, int right, int bottom, int color) {
		ChatComponentMixin chat = smartcb$CURRENT.get();
		if (chat == null) {
			smartcb$fill(access, left, top, right, bottom, color);
			return;
		}

		chat.smartcb$renderBackground(access, left, top, right, bottom, color);
	}

	@Unique
	private void smartcb$renderBackground(Object access, int left, int top, int right, int bottom, int color) {
		SmartChatBackgroundConfig config = SmartChatBackgroundConfig.get();
		// With both the width and blur features off, the original fill is kept as is.
		if (!config.isEnabled() && !config.isBlurEnabled()) {
			smartcb$fill(access, left, top, right, bottom, color);
			return;
		}

		int vanillaRight = right;
		// Only fills whose left edge is -4 and whose width is positive count as line backgrounds;
		// anything else is passed through.
		if (left != -4 || vanillaRight <= left) {
			smartcb$fill(access, left, top, right, bottom, color);
			return;
		}

		// The index may be -1 when the bottom Y matches no line; it is still passed on to the
		// calculator.
		int lineIndex = this.smartcb$getVisibleLineIndex(bottom);
		int smartRight = ChatBackgroundWidthCalculator.getRightEdge(
			this.field_2062.field_1772,
			this.field_2064,
			lineIndex,
			config.isEnabled(),
			config.getRightPadding(),
			left,
			vanillaRight
		);
		// A right edge at or left of the left edge means this line draws nothing, not even the
		// original fill.
		if (smartRight <= left) {
			return;
		}

		class_332 graphics = this.smartcb$getGraphics(access);
		int blurRadius = config.isBlurEnabled() ? this.smartcb$getAnimatedBlurRadius(config.getBlurRadius(), color) : 0;
		// Blur is rendered before the fill so the colour lies on top of it; a null graphics object
		// only skips the blur.
		if (blurRadius > 0 && graphics != null) {
			this.smartcb$renderBlur(graphics, left, top, smartRight, bottom, blurRadius, lineIndex, vanillaRight, config);
		}

		smartcb$fill(access, left, top, smartRight, bottom, color);
		// The one-pixel strip under the line covers the part wider than the line below. With
		// smartRight 120 and the lower line ending at 80, it spans x 80 to 120. If the lower line
		// is as wide or wider, the start equals smartRight and nothing is drawn.
		int bottomBufferStart = this.smartcb$getBottomBufferStart(lineIndex, left, smartRight, vanillaRight, config);
		if (bottomBufferStart < smartRight) {
			int bufferedBottom = bottom + 1;
			if (blurRadius > 0 && graphics != null) {
				ChatBackgroundBlurRenderer.render(
					this.field_2062,
					graphics,
					bottomBufferStart,
					bottom,
					smartRight,
					bufferedBottom,
					blurRadius,
					false
				);
			}

			smartcb$fill(access, bottomBufferStart, bottom, smartRight, bufferedBottom, color);
		}
	}

	/**
	 * Splits the blur by the line above. With left -4, smartRight 100 and upperRight 60, x -4 to
	 * 60 gets flag false and 60 to 100 gets flag true. No upper line gives one call with true; an
	 * upper line at least as wide gives one call with false.
	 */
	@Unique
	private void smartcb$renderBlur(class_332 graphics, int left, int top, int smartRight, int bottom, int blurRadius, int lineIndex, int vanillaRight, SmartChatBackgroundConfig config) {
		int upperRight = this.smartcb$getVisibleUpperRight(lineIndex, left, smartRight, vanillaRight, config);
		if (upperRight <= left) {
			ChatBackgroundBlurRenderer.render(this.field_2062, graphics, left, top, smartRight, bottom, blurRadius, true);
		} else if (upperRight >= smartRight) {
			ChatBackgroundBlurRenderer.render(this.field_2062, graphics, left, top, smartRight, bottom, blurRadius, false);
		} else {
			ChatBackgroundBlurRenderer.render(this.field_2062, graphics, left, top, upperRight, bottom, blurRadius, false);
			ChatBackgroundBlurRenderer.render(this.field_2062, graphics, upperRight, top, smartRight, bottom, blurRadius, true);
		}
	}

	/**
	 * Returns the right edge of the next higher index, capped at currentRight. It returns left
	 * when lineIndex is negative, the next index is past the list, or that index reaches
	 * field_2066 plus method_1813.
	 */
	@Unique
	private int smartcb$getVisibleUpperRight(int lineIndex, int left, int currentRight, int vanillaRight, SmartChatBackgroundConfig config) {
		int upperLineIndex = lineIndex + 1;
		int firstLineOutsidePage = this.field_2066 + this.method_1813();
		if (lineIndex < 0 || upperLineIndex >= this.field_2064.size() || upperLineIndex >= firstLineOutsidePage) {
			return left;
		}

		int upperRight = ChatBackgroundWidthCalculator.getRightEdge(
			this.field_2062.field_1772,
			this.field_2064,
			upperLineIndex,
			config.isEnabled(),
			config.getRightPadding(),
			left,
			vanillaRight
		);
		if (upperRight <= left) {
			return left;
		}

		return Math.min(currentRight, upperRight);
	}

	/**
	 * Scales the radius by the fill's alpha over 255 times the method_41753 value. For example,
	 * alpha 64 with a value of 0.5 gives 64 / 127.5, about 0.5, so radius 10 becomes 5. The ratio
	 * is clamped to 0..1, and zero alpha or a non-positive value gives 0.
	 */
	@Unique
	private int smartcb$getAnimatedBlurRadius(int radius, int backgroundColor) {
		int alpha = backgroundColor >>> 24;
		if (alpha <= 0) {
			return 0;
		}

		double backgroundOpacity = this.field_2062.field_1690.method_42550().method_41753();
		if (backgroundOpacity <= 0.0D) {
			return 0;
		}

		double fade = alpha / (255.0D * backgroundOpacity);
		fade = Math.max(0.0D, Math.min(1.0D, fade));
		return (int) Math.round(radius * fade);
	}

	/**
	 * Uses the active instance's cache when there is one; otherwise it looks the method up on
	 * every call. Reflection failures become IllegalStateException.
	 */
	@Unique
	private static void smartcb$fill(Object access, int left, int top, int right, int bottom, int color) {
		ChatComponentMixin chat = smartcb$CURRENT.get();

		try {
			Method fill = chat != null ? chat.smartcb$getFillMethod(access) : smartcb$lookupFillMethod(access);
			fill.invoke(access, left, top, right, bottom, color);
		} catch (IllegalAccessException | InvocationTargetException exception) {
			throw new IllegalStateException("Unable to call chat graphics fill", exception);
		}
	}

	@Unique
	private Method smartcb$getFillMethod(Object access) {
		// getDeclaredMethod only finds methods declared on that exact class, so a cached method is
		// reused only for the same runtime class.
		if (this.smartcb$graphicsAccessFill == null || this.smartcb$graphicsAccessFill.getDeclaringClass() != access.getClass()) {
			this.smartcb$graphicsAccessFill = smartcb$lookupFillMethod(access);
		}

		return this.smartcb$graphicsAccessFill;
	}

	/**
	 * Tries the name fill, then method_75809, then the first declared void method taking five
	 * ints, in reflection's unspecified order. If all of these fail, it throws with the first
	 * NoSuchMethodException as the cause.
	 */
	@Unique
	private static Method smartcb$lookupFillMethod(Object access) {
		try {
			Method method = access.getClass().getDeclaredMethod("fill", int.class, int.class, int.class, int.class, int.class);
			method.setAccessible(true);
			return method;
		} catch (NoSuchMethodException exception) {
			try {
				Method method = access.getClass().getDeclaredMethod("method_75809", int.class, int.class, int.class, int.class, int.class);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException ignored) {
			}

			for (Method method : access.getClass().getDeclaredMethods()) {
				Class<?>[] parameters = method.getParameterTypes();
				if (method.getReturnType() == void.class
					&& parameters.length == 5
					&& parameters[0] == int.class
					&& parameters[1] == int.class
					&& parameters[2] == int.class
					&& parameters[3] == int.class
					&& parameters[4] == int.class) {
					method.setAccessible(true);
					return method;
				}
			}

			throw new IllegalStateException("Unable to find chat graphics fill", exception);
		}
	}

	/**
	 * Returns null instead of throwing when the field is missing or unreadable, which drops blur
	 * for that fill but keeps the colour fill.
	 */
	@Unique
	private class_332 smartcb$getGraphics(Object access) {
		try {
			if (this.smartcb$graphicsAccessGraphics == null || this.smartcb$graphicsAccessGraphics.getDeclaringClass() != access.getClass()) {
				this.smartcb$graphicsAccessGraphics = smartcb$lookupGraphicsField(access);
				this.smartcb$graphicsAccessGraphics.setAccessible(true);
			}

			return (class_332) this.smartcb$graphicsAccessGraphics.get(access);
		} catch (IllegalAccessException | NoSuchFieldException exception) {
			return null;
		}
	}

	/**
	 * Prefers a field named graphics, else the first declared field typed class_332, and rethrows
	 * the first NoSuchFieldException if neither exists.
	 */
	@Unique
	private static Field smartcb$lookupGraphicsField(Object access) throws NoSuchFieldException {
		try {
			return access.getClass().getDeclaredField("graphics");
		} catch (NoSuchFieldException exception) {
			for (Field field : access.getClass().getDeclaredFields()) {
				if (field.getType() == class_332.class) {
					return field;
				}
			}

			throw exception;
		}
	}

	/**
	 * Returns left, meaning full width, when lineIndex is at or below field_2066 or the lower line
	 * has no width. Otherwise it returns the smaller of currentRight and the right edge of index
	 * lineIndex - 1.
	 */
	@Unique
	private int smartcb$getBottomBufferStart(int lineIndex, int left, int currentRight, int vanillaRight, SmartChatBackgroundConfig config) {
		if (lineIndex <= this.field_2066) {
			return left;
		}

		int lowerLineIndex = lineIndex - 1;
		int lowerRight = ChatBackgroundWidthCalculator.getRightEdge(
			this.field_2062.field_1772,
			this.field_2064,
			lowerLineIndex,
			config.isEnabled(),
			config.getRightPadding(),
			left,
			vanillaRight
		);
		if (lowerRight <= left) {
			return left;
		}

		return Math.min(currentRight, lowerRight);
	}

	/**
	 * Maps a fill's bottom Y back to a list index. With scaled height 240 and scale 1.0, baseY is
	 * 200. With line height 9 and bottom 182, row is round(18 / 9) = 2, which matches, so the
	 * result is 2 + field_2066. A bottom of 185 also rounds to row 2 but misses 182 by 3, so it
	 * yields -1.
	 */
	@Unique
	private int smartcb$getVisibleLineIndex(int backgroundBottom) {
		double scale = this.method_1814();
		int lineHeight = this.method_44752();
		// A non-positive scale or line height would break the divisions below, so no index is
		// reported.
		if (scale <= 0.0D || lineHeight <= 0) {
			return -1;
		}

		int scaledHeight = this.field_2062.method_22683().method_4502();
		int baseY = (int) Math.floor((scaledHeight - 40.0D) / scale);
		int row = Math.round((baseY - backgroundBottom) / (float) lineHeight);
		int expectedBottom = baseY - row * lineHeight;
		if (Math.abs(expectedBottom - backgroundBottom) > 1) {
			return -1;
		}

		return row + this.field_2066;
	}
}
