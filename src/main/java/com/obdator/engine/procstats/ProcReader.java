/*
 * Reads Linux /proc files and turns them into JSON: the aggregate CPU tick counters with a usage
 * percentage, one process's stat line, four memory totals, and the socket tables grouped by uid.
 * Lines are parsed with RegexFields, which builds one regular expression from named fields, each
 * wrapped in its own capturing group. The static initializer builds one such parser each for the
 * CPU line, the process stat line and the socket lines. readCpuStat keeps the previous counters in
 * static fields, so a usage percentage can appear only from its second successful call.
 * Connections flow through getConnectionsByUid, readAllConnections, appendConnections,
 * connectionToJson and hexAddressToString, and read or JSON errors are swallowed, so callers may
 * get partial or empty results.
 */
package com.obdator.engine.procstats;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProcReader {
	/**
	 * Counters from the last successful readCpuStat match; usage is computed from the difference
	 * between two calls, and this flag stays false until the first match.
	 */
	private static boolean hasPrevCpuSample = false;
	private static long prevUser = 0;
	private static long prevNice = 0;
	private static long prevSystem = 0;
	private static long prevIdle = 0;
	private static long prevIowait = 0;
	private static long prevIrq = 0;
	private static long prevSoftirq = 0;
	
	/**
	 * These three parsers are built once in the static block; their compiled pattern and matcher
	 * are shared by every call that uses them.
	 */
	private static final RegexFields cpuStatFields;
	private static final RegexFields processStatFields;
	private static final RegexFields netLineFields;
	
	static {
		RegexFields regexFields;
		
		// The "cpu\s+" prefix already consumes the whitespace before the first number, so "user"
		// has an empty separator; the seven fields become groups 1 to 7.
		regexFields = new RegexFields("cpu\\s+");
		regexFields.addField("user", "", "-?\\d+");
		regexFields.addField("nice", "\\s+", "-?\\d+");
		regexFields.addField("system", "\\s+", "-?\\d+");
		regexFields.addField("idle", "\\s+", "-?\\d+");
		regexFields.addField("iowait", "\\s+", "-?\\d+");
		regexFields.addField("irq", "\\s+", "-?\\d+");
		regexFields.addField("softirq", "\\s+", "-?\\d+");
		// The constructor and addField never compile, so the pattern is compiled here; the readers
		// still compile lazily if it is null.
		if (regexFields.compiled == null) {
			regexFields.compiled = Pattern.compile(regexFields.patternText.toString(), Pattern.CASE_INSENSITIVE);
		}
		
		cpuStatFields = regexFields;
		
		// The comm group is greedy and includes the parentheses, so a command name that itself
		// contains ")" still fits; with CASE_INSENSITIVE, [A-Z] also accepts a lowercase state
		// letter. rss ends up as group 24.
		regexFields = new RegexFields();
		regexFields.addField("pid", "", "-?\\d+");
		regexFields.addField("comm", "\\s+", "\\(.*\\)");
		regexFields.addField("state", "\\s+", "[A-Z]");
		regexFields.addField("ppid", "\\s+", "-?\\d+");
		regexFields.addField("pgrp", "\\s+", "-?\\d+");
		regexFields.addField("session", "\\s+", "-?\\d+");
		regexFields.addField("tty_nr", "\\s+", "-?\\d+");
		regexFields.addField("tpgid", "\\s+", "-?\\d+");
		regexFields.addField("flags", "\\s+", "-?\\d+");
		regexFields.addField("minflt", "\\s+", "-?\\d+");
		regexFields.addField("cminflt", "\\s+", "-?\\d+");
		regexFields.addField("majflt", "\\s+", "-?\\d+");
		regexFields.addField("cmajflt", "\\s+", "-?\\d+");
		regexFields.addField("utime", "\\s+", "-?\\d+");
		regexFields.addField("stime", "\\s+", "-?\\d+");
		regexFields.addField("cutime", "\\s+", "-?\\d+");
		regexFields.addField("cstime", "\\s+", "-?\\d+");
		regexFields.addField("priority", "\\s+", "-?\\d+");
		regexFields.addField("nice", "\\s+", "-?\\d+");
		regexFields.addField("zero", "\\s+", "-?\\d+");
		regexFields.addField("itrealvalue", "\\s+", "-?\\d+");
		regexFields.addField("starttime", "\\s+", "-?\\d+");
		regexFields.addField("vsize", "\\s+", "-?\\d+");
		regexFields.addField("rss", "\\s+", "-?\\d+");
		if (regexFields.compiled == null) {
			regexFields.compiled = Pattern.compile(regexFields.patternText.toString(), Pattern.CASE_INSENSITIVE);
		}
		
		processStatFields = regexFields;
		
		// The leading "\d+:" field needs a digit run followed by a colon, which the column header
		// line lacks, so find() skips the header. ignore_other absorbs the three columns between
		// status and uid, making laddr group 2, status group 6 and uid group 8.
		regexFields = new RegexFields();
		regexFields.addField("ignore_order", "\\s+", "\\d+:");
		regexFields.addField("laddr", "\\s+", "[a-fA-F0-9]+");
		regexFields.addField("lport", ":", "[a-fA-F0-9]+");
		regexFields.addField("raddr", "\\s+", "[a-fA-F0-9]+");
		regexFields.addField("rport", ":", "[a-fA-F0-9]+");
		regexFields.addField("status", "\\s+", "[a-fA-F0-9]+");
		regexFields.addField("ignore_other", "\\s+", "[\\w:]+\\s+[\\w:]+\\s+\\w+");
		regexFields.addField("uid", "\\s+", "-?\\d+");
		if (regexFields.compiled == null) {
			regexFields.compiled = Pattern.compile(regexFields.patternText.toString(), Pattern.CASE_INSENSITIVE);
		}
		
		netLineFields = regexFields;
	}
	
	
	/**
	 * Returns a JSON string containing the current CPU allocation levels.
	 * @return JSON string containing CPU allocation levels.
	 */
	public static String readCpuStat() {
		JSONObject x = new JSONObject();
		
		try {
			File f;

			// Only the first line is read, which is the aggregate "cpu" line rather than a
			// per-core line.
			f = new File("/proc/stat");
			if (f.canRead() && f.exists()) {
				FileReader r;
				BufferedReader br;
				String line;
				
				r = new FileReader(f);
				br = new BufferedReader(r, 512);
				line = br.readLine();
				br.close();
				if (line != null) {
					RegexFields sc;
					
					sc = cpuStatFields;
					if (sc.compiled == null) {
						sc.compiled = Pattern.compile(sc.patternText.toString(), Pattern.CASE_INSENSITIVE);
					}
					sc.matcher = sc.compiled.matcher(line);
					if (sc.matcher.find()) {
						long user;
						long nice;
						long system;
						long idle;
						long iowait;
						long irq;
						long softirq;

						user = cpuStatFields.getLong("user", 0);
						nice = cpuStatFields.getLong("nice", 0);
						system = cpuStatFields.getLong("system", 0);
						idle = cpuStatFields.getLong("idle", 0);
						iowait = cpuStatFields.getLong("iowait", 0);
						irq = cpuStatFields.getLong("irq", 0);
						softirq = cpuStatFields.getLong("softirq", 0);					
						
						x.put("user", user);
						x.put("nice", nice);
						x.put("system", system);
						x.put("idle", idle);
						x.put("iowait", iowait);
						x.put("irq", irq);
						x.put("softirq", softirq);
				
						if (hasPrevCpuSample) {
							long cpuTotal;
							long cpuDiff;
							long cpuIdleDiff;
							
							// Example: previous total 1000 with idle 800, now total 1200 with idle
							// 951: cpuTotal is 200, 100*151/200 truncates to 75 idle, so usage is
							// 25.
							cpuTotal = (user + nice + system + idle + iowait + irq + softirq) - (prevUser + prevNice + prevSystem + prevIdle + prevIowait + prevIrq + prevSoftirq);
							/* No ticks elapsed since the last sample; no percentage can be computed. */
							if (cpuTotal != 0) {
								cpuIdleDiff = 100 * (idle - prevIdle) / cpuTotal;
								cpuDiff = 100 - cpuIdleDiff;
								x.put("cpuUsagePercent", cpuDiff);
							}
						}
						
						// The previous sample is replaced after every matched line, including when
						// cpuTotal was zero.
						hasPrevCpuSample = true;
						prevUser = user;
						prevNice = nice;
						prevSystem = system;
						prevIdle = idle;
						prevIowait = iowait;
						prevIrq = irq;
						prevSoftirq = softirq;
					}
				}
			}
		}
		catch (IOException ex) {
			/* Do nothing. */
		}
		catch (JSONException ex) {
			/* Do nothing. */
		}
		
		// When the file is unreadable, the line does not match or an exception occurs, this is
		// "{}" or holds only the fields put before the failure.
		return x.toString();
	}
	
	/**
	 * Returns a JSON string containing the stats of a particular process.
	 * @param pid The process ID for which to retrieve stats.
	 * @return JSON string containing stats of the specified process.
	 */
	public static String readProcessStat(int pid) {
		JSONObject x = new JSONObject();
		File f;
		
		// A pid with no running process has no readable stat file, so the result is "{}".
		f = new File("/proc/" + pid + "/stat");
		if (f.canRead() && f.exists()) {
			try {
				FileReader r;
				BufferedReader br;
				String line;
				
				r = new FileReader(f);
				br = new BufferedReader(r, 512);
				// The finally block closes the reader even when readLine throws.
				try {
					line = br.readLine();
				}
				finally {
					br.close();
				}
				if (line != null) {
					RegexFields sc;
					
					sc = processStatFields;
					if (sc.compiled == null) {
						sc.compiled = Pattern.compile(sc.patternText.toString(), Pattern.CASE_INSENSITIVE);
					}
					sc.matcher = sc.compiled.matcher(line);
					if (sc.matcher.find()) {
						String stateStr;
						Integer thisGroupNum;
						long utime;
						long stime;
						
						// State is a letter, so it is read from its group directly instead of
						// through getLong; the "X" fallback maps to "Unknown" below.
						thisGroupNum = processStatFields.groupIndex.get("state");
						if (thisGroupNum != null) {
							stateStr = processStatFields.matcher.group(thisGroupNum);
						}
						else {
							stateStr = "X";
						}
						
						// Every name here is registered, so the -1 defaults are unused and the
						// values are parsed from the matched line.
						utime = processStatFields.getLong("utime", -1);
						stime = processStatFields.getLong("stime", -1);

						// The rss count is multiplied by 4, so rss 2500 becomes 10000.
						x.put("memResidentKb", 4 * processStatFields.getLong("rss", -1));
						// The letter is compared case-insensitively; any letter not listed,
						// including the "X" fallback, becomes "Unknown".
						x.put("state",
							stateStr.equalsIgnoreCase("R") ? "Running" :
							stateStr.equalsIgnoreCase("S") ? "Sleeping" :
							stateStr.equalsIgnoreCase("D") ? "Disk wait" :
							stateStr.equalsIgnoreCase("Z") ? "Zombie" :
							stateStr.equalsIgnoreCase("T") ? "Stopped" :
							stateStr.equalsIgnoreCase("W") ? "Paging" :
							"Unknown"
							);
						x.put("utime", utime);
						x.put("stime", stime);
						// Thread count is the number of entries under the task directory, which is
						// 0 if that directory cannot be listed.
						x.put("threadCount", listThreads(pid).length());
					}
				}
			}
			catch (IOException ex) {
				/* Do nothing. */
			}
			catch (JSONException ex) {
				/* Do nothing. */
			}
		}
		
		return x.toString();
	}
	
	/**
	 * Collects the name of every entry in /proc/<pid>/task; a failed listing returns null, which
	 * leaves the array empty.
	 */
	private static JSONArray listThreads(int pid) {
		JSONArray threads = new JSONArray();
		File dir = new File("/proc/" + pid + "/task");
		File[] threadArr = dir.listFiles();
		if (threadArr != null) {
			for (File thread: threadArr) {
				threads.put(thread.getName());
			}
		}
	
		return threads;
	}
	
	/**
	 * Returns a JSON string containing current memory information.
	 * @return JSON string containing memory information.
	 */
	public static String readMemInfo() {
		JSONObject x = new JSONObject();
		File f = new File("/proc/meminfo");
		// Every line is scanned and only four keys are kept; a key missing from the file is absent
		// from the JSON. Matching by prefix with the colon means "SwapCached:" does not count as
		// "Cached: ".
		if (f.canRead() && f.exists()) {
			try {
				FileReader r = new FileReader(f);
				BufferedReader br = new BufferedReader(r, 512);
				String line = br.readLine();
				while (line != null) {
					if (line.startsWith("MemTotal: ")) {
						x.put("totalKb", parseKb(line));
					}
					else if (line.startsWith("MemFree: ")) {
						x.put("freeKb", parseKb(line));
					}
					else if (line.startsWith("Cached: ")) {
						x.put("cachedKb", parseKb(line));
					}
					else if (line.startsWith("Buffers: ")) {
						x.put("buffersKb", parseKb(line));
					}
					
					line = br.readLine();
				}
				br.close();
			}
			catch (IOException ex) {
				/* Do nothing. */
			}
			catch (JSONException ex) {
				/* Do nothing. */
			}
		}
		
		return x.toString();
	}
	
	/**
	 * Concatenates every decimal digit anywhere in the line, e.g. "MemTotal:       8045640 kB"
	 * gives 8045640. A line with no digits, or a value beyond int range, makes parseInt throw, and
	 * 0 is returned.
	 */
	private static int parseKb(String line) {
		int kb = 0;
		
		try {
			String token;
			String numTokens = "0123456789";
			char c;
			
			token = "";
			for (int i = 0; i < line.length(); i++) {
				c = line.charAt(i);
				if (numTokens.indexOf(c) >= 0) {
					token = token + c;
				}
			}
			
			kb = Integer.parseInt(token);
		}
		catch (Exception e) {
			/* Do Nothing */
		}
		
		return kb;
	}
	
	/**
	 * Connection objects are grouped by their "uid" value; an entry whose uid cannot be read is
	 * skipped. Within each array, order follows the order readAllConnections produced them in.
	 */
	public static synchronized HashMap<Integer, JSONArray> getConnectionsByUid() {
		HashMap<Integer, JSONArray> map = new HashMap<Integer, JSONArray>();
		JSONArray connections = readAllConnections();
		JSONObject o;
		JSONArray tmp;
		int uid;
		
		for (int i = 0; i < connections.length(); i++) {
			try {
				o = connections.getJSONObject(i);
				uid = o.getInt("uid");
				tmp = map.get(uid);
				if (tmp == null)
					tmp = new JSONArray();
				tmp.put(o);
				// Storing the array back is needed when it was just created; for an existing entry
				// it replaces the array with itself.
				map.put(uid, tmp);
			}
			catch (JSONException ex) {
				/* Do nothing. */
			}
		}
		
		return map;
	}
	
	private enum NetProtocol {
		TCP, TCP6, UDP, UDP6
	}
	
	/**
	 * The result lists tcp entries first, then tcp6, udp and udp6, each in file order.
	 */
	private static synchronized JSONArray readAllConnections() {
		JSONArray connections;

		connections = new JSONArray();
		appendConnections(connections, NetProtocol.TCP);
		appendConnections(connections, NetProtocol.TCP6);
		appendConnections(connections, NetProtocol.UDP);
		appendConnections(connections, NetProtocol.UDP6);
		
		return connections;
	}
	
	/**
	 * Maps the protocol to its /proc/net file name and its label; the IPv6 flag is only recorded
	 * in each JSON entry and does not change parsing.
	 */
	private static void appendConnections(
		JSONArray connections, NetProtocol network) {
			
		String ns;
		String netstr;
		String protocol;
		boolean ipv6flag;
		
		ipv6flag = false;
		switch (network) {
			case TCP:
				netstr = "tcp";
				protocol = "TCP";
				break;

			case TCP6:
				netstr = "tcp6";
				protocol = "TCP6";
				ipv6flag = true;
				break;
			
			case UDP:
				netstr = "udp";
				protocol = "UDP";
				break;

			case UDP6:
				netstr = "udp6";
				protocol = "UDP6";
				ipv6flag = true;
				break;
				
			default:
				return;
		}
		ns = netstr;
		
		File f;
		
		f = new File("/proc/net/" + ns);
		if (f.canRead() && f.exists()) {
			try {
				String localaddr;
				String remoteaddr;
				Integer thisGroupNum;
				FileReader r;
				BufferedReader br;
				String line;
				int lport;
				int rport;
				int status;
				int uid;
				
				r = new FileReader(f);
				br = new BufferedReader(r, 512);
				line = br.readLine();
				// Each line is matched on its own; a line that does not match, such as the header,
				// adds nothing.
				while (line != null) {
					if (netLineFields.compiled == null) {
						netLineFields.compiled = Pattern.compile(netLineFields.patternText.toString(), Pattern.CASE_INSENSITIVE);
					}
					
					netLineFields.matcher = netLineFields.compiled.matcher(line);
					if (netLineFields.matcher.find()) {
						localaddr = "";
						remoteaddr = "";
						thisGroupNum = netLineFields.groupIndex.get("laddr");
						if (thisGroupNum != null) {
							localaddr = netLineFields.matcher.group(thisGroupNum);
						}
						// Ports and status are hex in the file: "0035" gives 53, and status "0A"
						// gives 10, which connectionToJson turns into LISTEN.
						lport = netLineFields.getHexInt("lport");
						
						thisGroupNum = netLineFields.groupIndex.get("raddr");
						if (thisGroupNum != null) {
							remoteaddr = netLineFields.matcher.group(thisGroupNum);
						}
						rport = netLineFields.getHexInt("rport");
						
						status = netLineFields.getHexInt("status");
						
						uid = -1;
						thisGroupNum = netLineFields.groupIndex.get("uid");
						if (thisGroupNum != null) {
							// Unlike the ports, uid is written in decimal.
							uid = Integer.parseInt(netLineFields.matcher.group(thisGroupNum));
						}
						
						connections.put(connectionToJson(protocol, localaddr, lport, remoteaddr, rport, status, uid, ipv6flag));
					}	
					
					line = br.readLine();
				}
				
				br.close();
			}
			catch (IOException ex) {
				/* Do nothing. */
			}
		}
	}
	
	/**
	 * Converts a hex byte to decimal text, e.g. "7F" gives "127"; text that is not valid hex is
	 * returned unchanged.
	 */
	private static String hexToDecimal(String hex) {
		try {
			return ("" + Integer.valueOf(hex, 16));
		} catch (NumberFormatException e) {
			return hex;
		}
	}

	private static String hexIpv4ToString(String hexString) {
		String ipv4Address;
		String o1;
		String o2;
		String o3;
		String o4;

		hexString += "00000000";
		o1 = hexString.substring(6, 8);
		o2 = hexString.substring(4, 6);
		o3 = hexString.substring(2, 4);
		o4 = hexString.substring(0, 2);
		ipv4Address = hexToDecimal(o1) + "." + hexToDecimal(o2) + "."
				+ hexToDecimal(o3) + "." + hexToDecimal(o4);
		
		return ipv4Address;
	}

	private static String hexAddressToString(String src, boolean ipv4flag) {
		String hex;
		String ip;
		int i;

		// Padding to at least 32 digits keeps every substring below in range, even for an 8-digit
		// IPv4 field.
		hex = src + "00000000000000000000000000000000";

		if (ipv4flag) {
			// An address of at most 8 digits converts whole; a longer one converts digits 24 to
			// 32, which for a 32-digit address is its last 32-bit word.
			return hexIpv4ToString(src.length() > 8 ? hex.substring(24, 32) : hex.substring(0, 8));
		}

		// An all-zero or empty address is rendered as an empty string.
		if (hex.startsWith("00000000000000000000000000000000")) {
			return "";
		}

		// This pattern has a single 01 byte in the last word and renders as "::1".
		if (hex.startsWith("00000000000000000000000001000000")) {
			return "::1";
		}

		// Any other address with 24 leading zeros becomes "::" followed by its last word in dotted
		// form.
		if (hex.startsWith("000000000000000000000000")) {
			return "::"
					+ hexIpv4ToString(hex.substring(24, 32));
		}

		// Matching ignores case, so "ffff" and "FFFF" both select this branch.
		if (hex.substring(0, 24).compareToIgnoreCase("0000000000000000FFFF0000") == 0) {
			return "FFFF:"
					+ hexIpv4ToString(hex.substring(24, 32));
		}

		ip = "";
		for (i = 0; i < 8; i += 1) {
			String part;
			String sep;
			int offset;
			
			sep = "";
			offset = (i % 2 == 0 ? i + 1 : i - 1) * 4;
			part = hex.substring(offset, offset + 4);
			// The first run of all-zero groups becomes "::"; a later all-zero group is written as
			// 0. A non-zero group keeps its leading zeros.
			if (part.equals("0000")) {
				if (!ip.contains("::")) {
					sep = "::";
				}
				else if (!ip.endsWith("::")) {
					sep = ":0";
				}
			}
			else {
				// A colon is added only between two written groups; after "::" the address already
				// ends with a colon.
				if (ip.length() != 0 && !ip.endsWith(":")) {
					sep = ":";
				}
				else {
					sep = "";
				}
				ip = ip + sep + part.substring(2, 4) + part.substring(0, 2);
				sep = "";
			
			}
			ip = ip + sep;
		}

		return ip;
	}
	
	/**
	 * Each address is rendered both as IPv4 and as IPv6 text, and ipv6flag records which table the
	 * entry came from.
	 */
	private static JSONObject connectionToJson(String protocol,
			String laddr, int lport,
			String raddr, int rport,
			int status, int uid, boolean ipv6flag) {
		JSONObject json;
		String statusStr;
		
		json = new JSONObject();
		try {
			json.put("ipv6flag", ipv6flag);
			json.put("protocol", protocol);
			json.put("localport", lport);
			json.put("remoteport", rport);
			json.put("localip", hexAddressToString(laddr, true));
			json.put("localipv6", hexAddressToString(laddr, false));
			json.put("remoteip", hexAddressToString(raddr, true));
			json.put("remoteipv6", hexAddressToString(raddr, false));
			
			// Status codes 0x01 to 0x0B get names; any other value stays "UNKNOWN".
			statusStr = "UNKNOWN";
			
			/*
			 * See include/net/tcp_states.h
			 */
			switch (status) {
			case 0x01: /* TCP_ESTABLISHED */
				statusStr = "ESTABLISHED";
				break;
				
			case 0x02: /* TCP_SYN_SENT */
				statusStr = "SYN_SENT";
				break;
				
			case 0x03: /* TCP_SYN_RECV */
				statusStr = "SYN_RECV";
				break;
				
			case 0x04: /* TCP_FIN_WAIT1 */
				statusStr = "FIN_WAIT1";
				break;
				
			case 0x05: /* TCP_FIN_WAIT2 */
				statusStr = "FIN_WAIT2";
				break;
				
			case 0x06: /* TCP_TIME_WAIT */
				statusStr = "TIME_WAIT";
				break;
				
			case 0x07: /* TCP_CLOSE */
				statusStr = "CLOSE";
				break;
				
			case 0x08: /* TCP_CLOSE_WAIT */
				statusStr = "CLOSE_WAIT";
				break;
				
			case 0x09: /* TCP_LAST_ACK */
				statusStr = "LAST_ACK";
				break;
				
			case 0x0A: /* TCP_LISTEN */
				statusStr = "LISTEN";
				break;
				
			case 0x0B: /* TCP_CLOSING */
				statusStr = "CLOSING";
				break;
			}
			json.put("status", statusStr);
			json.put("uid", uid);
		}
		catch (JSONException ex) {
			/* Do nothing. */
		}
		
		return json;
	}
	
	/**
	 * Each addField call adds the next capturing group, so the nth field added is group n, and
	 * groupIndex maps its name to that number. A repeated name would point at its later group.
	 * Callers set matcher and call find() before using getLong or getHexInt.
	 */
	private static final class RegexFields {
		HashMap<String, Integer> groupIndex = null;
		StringBuffer patternText = null;
		Pattern compiled = null;
		Matcher matcher;
		int groupCount = 0;
		
		/**
		 * The given text is the start of the pattern, placed before every field.
		 */
		public RegexFields(String pattern) {
			patternText = new StringBuffer();
			groupIndex = new HashMap<String, Integer>();
			patternText.append(pattern);
		}
		
		public RegexFields() {
			this("");
		}
		
		/**
		 * The separator is appended outside the group, so only matchPattern's text is captured.
		 */
		public final void addField(String fieldName, String beforeText, String matchPattern) {
			this.groupCount += 1;
			this.patternText.append(beforeText);
			this.patternText.append("(").append(matchPattern).append(")");
			
			this.groupIndex.put(fieldName, this.groupCount);
		}
		
		/**
		 * The default is returned only when the name was never added; otherwise the group text is
		 * parsed in decimal.
		 */
		public final long getLong(String fieldName, long defaultValue) {
			Integer fieldNum = groupIndex.get(fieldName);
			if (fieldNum != null) {
				return Long.parseLong(matcher.group(fieldNum));
			}
			else {
				return defaultValue;
			}
		}
		
		/**
		 * Parses the field's group text as hex, e.g. "0A" gives 10; -1 means the name was never
		 * added.
		 */
		public final int getHexInt(String fieldName) {
			Integer fieldNum = groupIndex.get(fieldName);
			if (fieldNum != null) {
				return Integer.parseInt(matcher.group(fieldNum), 16);
			}
			else {
				return -1;
			}
		}
	}
}
