// Stand-in for Fabric Loader's environment marker; it only marks.
package net.fabricmc.api;

public @interface Environment {
	EnvType value();
}
