// Stand-in for Minecraft's Identifier (class_2960): a namespace and a path.
package net.minecraft;

public final class class_2960 {
	private final String namespace;
	private final String path;

	private class_2960(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public static class_2960 method_60655(String namespace, String path) {
		// Throws IllegalArgumentException here, where Minecraft throws its own
		// InvalidIdentifierException, a RuntimeException subclass, so a catch written for one
		// misses the other.
		if (!isValid(namespace, "[a-z0-9_.-]*") || !isValid(path, "[a-z0-9_./-]*")) {
			throw new IllegalArgumentException("Invalid identifier " + namespace + ":" + path);
		}
		return new class_2960(namespace, path);
	}

	/**
	 * "path" alone takes the minecraft namespace; null when the string is not a valid id.
	 */
	public static class_2960 method_12829(String id) {
		if (id == null) {
			return null;
		}
		int colon = id.indexOf(':');
		String namespace = colon >= 0 ? id.substring(0, colon) : "minecraft";
		String path = colon >= 0 ? id.substring(colon + 1) : id;
		if (namespace.isEmpty()) {
			namespace = "minecraft";
		}
		return isValid(namespace, "[a-z0-9_.-]*") && isValid(path, "[a-z0-9_./-]*") ? new class_2960(namespace, path) : null;
	}

	private static boolean isValid(String value, String pattern) {
		return value != null && value.matches(pattern);
	}

	public String method_12836() {
		return this.namespace;
	}

	public String method_12832() {
		return this.path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2960 id && id.namespace.equals(this.namespace) && id.path.equals(this.path);
	}

	@Override
	public int hashCode() {
		return 31 * this.namespace.hashCode() + this.path.hashCode();
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}
}
