package com.melvozo.stitch.pic.edit;

/** Manifest class just so we can access the C2D_MESSAGE permission. */
public final class Manifest {
	public static final class permission {
		/**
		 * Package-scoped C2D_MESSAGE permission name kept as a constant.
		 */
		public static final String C2D_MESSAGE = "com.melvozo.stitch.pic.edit.permission.C2D_MESSAGE";
	}
}
