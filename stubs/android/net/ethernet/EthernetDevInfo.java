/*
 * Stand-in for the TV box's firmware: the box adds this class to Android's framework. It holds one
 * Ethernet interface's settings; connect mode 1 is automatic (DHCP), 0 static.
 */
package android.net.ethernet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one interface's settings as plain fields, and writes them to a Parcel in a fixed order
 * that CREATOR reads back in the same order, so the two sequences must change together.
 */
public class EthernetDevInfo implements Parcelable {
	private String ifName;
	private String hwaddr;
	private int connectMode;
	private String ipAddress;
	private String gateWay;
	private String dnsAddr;
	private String netMask;

	public String getIfName() {
		return ifName;
	}

	public void setIfName(String ifName) {
		this.ifName = ifName;
	}

	public String getHwaddr() {
		return hwaddr;
	}

	public void setHwaddr(String hwaddr) {
		this.hwaddr = hwaddr;
	}

	public int getConnectMode() {
		return connectMode;
	}

	public void setConnectMode(int connectMode) {
		this.connectMode = connectMode;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getGateWay() {
		return gateWay;
	}

	public void setGateWay(String gateWay) {
		this.gateWay = gateWay;
	}

	public String getDnsAddr() {
		return dnsAddr;
	}

	public void setDnsAddr(String dnsAddr) {
		this.dnsAddr = dnsAddr;
	}

	public String getNetMask() {
		return netMask;
	}

	public void setNetMask(String netMask) {
		this.netMask = netMask;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ifName);
		dest.writeString(hwaddr);
		dest.writeInt(connectMode);
		dest.writeString(ipAddress);
		dest.writeString(gateWay);
		dest.writeString(dnsAddr);
		dest.writeString(netMask);
	}

	public static final Creator<EthernetDevInfo> CREATOR = new Creator<EthernetDevInfo>() {
		@Override
		public EthernetDevInfo createFromParcel(Parcel in) {
			EthernetDevInfo info = new EthernetDevInfo();
			info.ifName = in.readString();
			info.hwaddr = in.readString();
			info.connectMode = in.readInt();
			info.ipAddress = in.readString();
			info.gateWay = in.readString();
			info.dnsAddr = in.readString();
			info.netMask = in.readString();
			return info;
		}

		@Override
		public EthernetDevInfo[] newArray(int size) {
			return new EthernetDevInfo[size];
		}
	};
}
