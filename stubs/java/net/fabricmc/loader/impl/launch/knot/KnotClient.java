// Stand-in for Fabric Loader's client launcher: starts Mixin, adds the mods' mixin configs and runs
// the game's main class in a class loader that passes game and mod classes through Mixin.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class KnotClient {
	/** The loader's own classes and the libraries come from the parent, shared with Mixin. */
	private static final List<String> SHARED = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "net.fabricmc.",
			"org.spongepowered.", "org.objectweb.", "com.google.", "org.slf4j.");
	static final KnotClassLoader LOADER = new KnotClassLoader(KnotClient.class.getClassLoader());
	private static IMixinTransformer transformer;

	private KnotClient() {
	}

	public static void main(String[] args) throws Exception {
		int gameDirIndex = Arrays.asList(args).indexOf("--gameDir");
		FabricLoader.getInstance().setGameDir(Path.of(gameDirIndex >= 0 ? args[gameDirIndex + 1] : "."));
		Thread.currentThread().setContextClassLoader(LOADER);

		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (JsonObject mod : FabricLoader.getInstance().getAllMods()) {
			if (mod.has("mixins")) {
				// Only string entries are read here; Fabric Loader also accepts objects naming a
				// config and its environment.
				for (JsonElement config : mod.getAsJsonArray("mixins")) {
					Mixins.addConfiguration(config.getAsString());
				}
			}
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		transformer = ((KnotMixinService) MixinService.getService()).createTransformer();

		LOADER.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	static final class KnotClassLoader extends ClassLoader {
		KnotClassLoader(ClassLoader parent) {
			super(parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (SHARED.stream().anyMatch(name::startsWith)) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					byte[] bytes = transformer.transformClassBytes(name, name, getClassBytes(name));
					loaded = defineClass(name, bytes, 0, bytes.length);
				}
				return loaded;
			}
		}

		byte[] getClassBytes(String name) throws ClassNotFoundException {
			try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) {
					throw new ClassNotFoundException(name);
				}
				return in.readAllBytes();
			} catch (IOException exception) {
				throw new ClassNotFoundException(name, exception);
			}
		}
	}
}
