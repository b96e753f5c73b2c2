package com.ralsalor.embed.device;

/**
 * 资源访问
 * 
 */
public final class R {
	private R() {
	}

	public static final class xml {
		public final static int device_filter = 0x7f110000;

		private xml() {
		}
	}

	public static final class string {


		public static final int device_chase_require_service = 0x7f0e00d0;
		public static final int device_telpo_require_service = 0x7f0e00d1;


		private string() {
		}
	}
}
