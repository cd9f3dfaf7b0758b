/*
 * Stand-in for the TV box's firmware: the box adds this service to Android's framework. This one
 * keeps its state in memory: Ethernet is on at start, as a box boots, and the saved config is the
 * first interface in automatic mode, as after a box's first boot.
 */
package android.net.ethernet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EthernetManager {
	private static final String SYS_NET = "/sys/class/net";
	private static EthernetManager sInstance;
	private boolean enabled = true;
	private EthernetDevInfo savedConfig;

	private EthernetManager() {
		List<EthernetDevInfo> devices = getDeviceNameList();
		savedConfig = devices.isEmpty() ? new EthernetDevInfo() : devices.get(0);
		savedConfig.setConnectMode(1);
	}

	public static synchronized EthernetManager getInstance() {
		if (sInstance == null) {
			sInstance = new EthernetManager();
		}
		return sInstance;
	}

	/** 1 when Ethernet is on, 0 when off. */
	public synchronized int getState() {
		return enabled ? 1 : 0;
	}

	public synchronized void setEnabled(boolean enable) {
		enabled = enable;
	}

	public synchronized EthernetDevInfo getSavedConfig() {
		return savedConfig;
	}

	public synchronized void updateDevInfo(EthernetDevInfo info) {
		savedConfig = info;
	}

	/** This machine's eth* interfaces, each with its MAC address. */
	public List<EthernetDevInfo> getDeviceNameList() {
		List<EthernetDevInfo> devices = new ArrayList<EthernetDevInfo>();
		String[] names = new File(SYS_NET).list();
		if (names == null) {
			return devices;
		}
		Arrays.sort(names);
		for (String name : names) {
			if (name.startsWith("eth")) {
				EthernetDevInfo info = new EthernetDevInfo();
				info.setIfName(name);
				info.setHwaddr(readLine(SYS_NET + "/" + name + "/address"));
				devices.add(info);
			}
		}
		return devices;
	}

	private static String readLine(String path) {
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			return reader.readLine();
		} catch (IOException e) {
			return null;
		}
	}
}
