/*
 * Drives the drawer through a GPIO line reached by reflection on com.android.Gpio: open() sets pin
 * 234 high, and a main-thread Handler sets it low one second later, with an AtomicBoolean keeping
 * pulses from overlapping.
 */
package com.ralsalor.embed.device.cashdrawer;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class XSCashDrawer extends CashDrawer{
	private Handler handler = new Handler(Looper.getMainLooper());
	private AtomicBoolean atomicBoolean = new AtomicBoolean();


	/**
	 * If the class or a method cannot be found, the Method fields left null make get and set
	 * return -1 instead of throwing.
	 */
	private static class Gpio {
		private Class<?> gpioClass;
		private Object obj = null;
		private Method init = null;
		private Method setValue = null;
		private Method setDirection = null;
		private Method getValue = null;

		public Gpio() {
			super();
		}

		void init(int gpio) {
			try {
				gpioClass = Class.forName("com.android.Gpio");
				obj = gpioClass.newInstance();
				setValue = gpioClass.getMethod("setValue", new Class<?>[] { int.class, int.class });
				getValue = gpioClass.getMethod("getValue", new Class<?>[] { int.class });
				init = gpioClass.getMethod("init", new Class<?>[] { int.class });
				// init is invoked before setDirection is looked up, so a failure here leaves
				// setDirection unset while setValue and getValue are already found.
				init.invoke(obj, gpio);
				setDirection = gpioClass.getMethod("setDirection", new Class<?>[] { int.class, int.class });
				setDirection.invoke(obj, gpio, 1);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		int get(int gpio) {
			if (getValue != null) {
				try {
					return (int) getValue.invoke(obj, gpio);
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
					e.printStackTrace();
				}
			}
			return -1;
		}

		int set(int gpio, int v) {
			if (setValue != null) {
				try {
					return (int) setValue.invoke(obj, gpio, v);
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
					e.printStackTrace();
				}
			}
			return -1;
		}

	}

	private Gpio gpio = new Gpio();

	public XSCashDrawer() {
		gpio.init(234);
	}

	@Override
	public void open() {
		// Only one pulse runs at a time: calls during the one-second window are dropped, not
		// queued.
		if(atomicBoolean.compareAndSet(false, true)){
			gpio.set(234, 1);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					gpio.set(234, 0);
					// Cleared only after the pin is reset, so the next open() starts a fresh
					// pulse.
					atomicBoolean.set(false);
				}
			},1000);
		}
	}

	@Override
	public int getDrawerStatus() {
		return -1;
	}
}
