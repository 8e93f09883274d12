/*
 * Keeps licensing statistics for a license server. A successful init wraps four of the server's
 * rule slots so each also runs an added rule, then reads earlier records back from a CSV file.
 * Records sit in a synchronized list; each new one is appended and written as a CSV line through a
 * named logger. Maps keyed by calendar day hold succeeded, failed and error counts and a peak
 * concurrent session count, which the getters sum or maximise over a range of day offsets.
 * downloadStatistics turns the records inside a day scope into CSV bytes, either one line per
 * record or grouped per day, host and user.
 */
package com.jp.protection.priv.pro.lserver;

import au.com.bytecode.opencsv.CSVReader;

import com.jp.protection.priv.pro.lserver.mx.Statistics.DownloadableStatisticsDescriptorImpl;
import com.jp.protection.priv.pro.lserver.mx.StatisticsMBean;
import com.jp.protection.pub.pro.lserver.LicenseData;

import dev.util.CalendarUtil;
import dev.util.StringUtils;
import dev.util.rule.CompositeRule;
import dev.util.rule.Rule;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Counters only reflect earlier history after init, because loadRecords is called from nowhere
 * else.
 */
public class LicensingStatisticsModule extends LicenseModule {

    public static final String ID = decodeString(decodeChars(""));
    
    /**
     * Holds every record loaded from file or added at runtime. Writes go through the synchronized
     * wrapper, and the report builders work on a copy made in recordsSince.
     */
    protected List<StatisticsRecord>    records = Collections.synchronizedList(new ArrayList<StatisticsRecord>());
    /**
     * Starts as the construction time and is moved back to the earliest record date found by
     * loadRecords.
     */
    protected Date                      startTime = new Date();

    /**
     * Must be set before init. new File(null) throws NullPointerException, which loadRecords
     * catches, so init then returns false.
     */
    protected String fileName;
    
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    static final String SUCCEEDED_KEY = decodeString(decodeChars(""));
    static final String LOG_KEY       = decodeString(decodeChars(""));
    static final String REQUESTS_KEY  = decodeString(decodeChars(""));
    static final String FAILED_KEY    = decodeString(decodeChars(""));

    @Override
    public boolean init(LicenseServer licenseServer, Map config) {
        // Rules are installed and the file is read only when the base module initialised, and the
        // loadRecords result becomes the init result.
        boolean result = super.init(licenseServer, config);
        if (result) {
            installRules(licenseServer);
            result = loadRecords();
        }
        return result;
    }
    
    private void installRules(LicenseServer licenseServer) {
        // In each of the four slots the rule already there is kept as the first element of a
        // CompositeRule, with the added rule after it.
        licenseServer.getLicenseServerRules().setPostProcessRule(2, 
                new CompositeRule(
                    Arrays.asList(new Rule[] { 
                        licenseServer.getLicenseServerRules().getPostProcessRule(2), 
                        new PostProcessCounterRule() 
                    } 
                 ) 
               )
             );
        
        licenseServer.getLicenseServerRules().setPreProcessRule(5, 
                new CompositeRule(
                    Arrays.asList(new Rule[] { 
                        licenseServer.getLicenseServerRules().getPreProcessRule(5), 
                        new PreProcessSessionRule() 
                    } 
                 ) 
               )
             );

        licenseServer.getLicenseServerRules().setPreProcessRule(1, 
                new CompositeRule(
                   Arrays.asList(new Rule[] { 
                        licenseServer.getLicenseServerRules().getPreProcessRule(1), 
                        new PreProcessLogRule()
                    }
                 ) 
                )
             );

        licenseServer.getLicenseServerRules().setPostProcessRule(3, 
                new CompositeRule(
                   Arrays.asList(new Rule[] { 
                        licenseServer.getLicenseServerRules().getPostProcessRule(3), 
                        new PostProcessLogRule()
                    }
                 ) 
                )
             );
        
        // Descriptors exist only after a successful init, so getDownloadableStatisticsDescriptors
        // returns null before then. Each key matches a branch in downloadStatistics.
        descriptors = new StatisticsMBean.DownloadableStatisticsDescriptor[] {
           new DownloadableStatisticsDescriptorImpl(REQUESTS_KEY, STRINGS[18], STRINGS[13], STRINGS[16]),
           new DownloadableStatisticsDescriptorImpl(SUCCEEDED_KEY, STRINGS[11], STRINGS[17], STRINGS[19]),
           new DownloadableStatisticsDescriptorImpl(FAILED_KEY, STRINGS[10], STRINGS[20], STRINGS[14]),
           new DownloadableStatisticsDescriptorImpl(LOG_KEY, STRINGS[15], STRINGS[21], STRINGS[12])           
       };
    }
    
    @Override
    public void release() {
        super.release();
    }

    public void log(String message) {
       // addRecord uses this logger to store each record as a full-form CSV line, the same form
       // loadRecords reads back.
       ServerServices.getLogger(LicensingStatisticsModule.LOG_KEY).info(message);
    }

    public static LicensingStatisticsModule getLicensingStatisticsModule(LicenseServer licenseServer) {
        // A module of another type registered under ID would make this cast throw
        // ClassCastException.
        return (LicensingStatisticsModule)licenseServer.getModule(LicensingStatisticsModule.ID);
    }
    
    public Date getStartTime() {
        return startTime;
    }

    /**
     * A missing or unreadable file is not an error: the result stays true and there are no
     * records. Rows that fromValues rejects are skipped. A read error part way through keeps the
     * rows read so far and still computes session maxima, but the result becomes false.
     */
    protected boolean loadRecords() {
        boolean result = true;
        try {
            File f = new File(this.fileName);
            if (f.canRead()) {
                try (CSVReader reader = new CSVReader(new FileReader(this.fileName))) {
                    String[] values;
                    while ((values = reader.readNext()) != null) {
                        StatisticsRecord record = new StatisticsRecord();
                        if (record.fromValues(values)) {
                            records.add(record);
                            // For example, a module created today that loads a row from ten days
                            // ago reports that row's date as its start time.
                            if (startTime.after(record.date))
                                startTime = record.date;
                            countRecord(record);
                        }
                    }                    
                } catch (Exception e) {
                    result = false;
                    ServerServices.getLogger().error(e);
                }
                // This runs once, after all rows are in the list, because each record's count
                // looks at the records after it.
                updateSessionMaxima();
            }
        } 
        catch (Exception e) {
            result = false;
            ServerServices.getLogger().error(e);
        }
        return result;
    }

    protected void countRecord(StatisticsRecord r) {
        // Only the two request types at STRINGS[0] and STRINGS[1] feed the daily counters. Result
        // codes 1, 2 and 3 go to succeeded, failed and error on the record's own day, and any
        // other code is ignored.
        if (r.type.equals(STRINGS[0]) || r.type.equals(STRINGS[1])) {
            switch (r.result) {
            case 1:
               incRequestsSucceededCount(r.date);
               break;
            case 2:
               incRequestsFailedCount(r.date);
               break;
            case 3:
               incErrorsCount(r.date);
               break;
            }
        }
    }

    /**
     * Pairwise pass over the list, quadratic in its size. Each successful record of type
     * STRINGS[2] counts itself plus every later such record that overlaps it and differs by both
     * host and environment. The count is offered as a maximum for that record's day. Example: if A
     * is followed by B and C, and both overlap A on other hosts and systems, A's day gets at least
     * 3.
     */
    protected void updateSessionMaxima() {
        for (int i=0; i<records.size(); i++) {
            StatisticsRecord r = records.get(i);
            if (r.result == 1 && r.type.equals(STRINGS[2])) {
                int count = 1;
                for (int j=i+1; j<records.size(); j++) {
                    StatisticsRecord r2 = records.get(j);
                    if (r2.result == 1 && r2.type.equals(STRINGS[2]))
                        if (overlaps(r,r2) && differsByHost(r,r2) && differsByEnvironment(r,r2))
                            count++;
                }
                Calendar c = Calendar.getInstance();
                c.setTime(r.date);
                updateMaxLicenseSessionCount(count, c);
            }
        }
    }

    protected boolean differsByHost(StatisticsRecord r1, StatisticsRecord r2) {
        return !StringUtils.equals(r1.host, r2.host);
    }

    /**
     * Environments differ when any one of OS name, OS version or architecture differs.
     */
    protected boolean differsByEnvironment(StatisticsRecord r1, StatisticsRecord r2) {
        return !StringUtils.equals(r1.osName, r2.osName) || 
               !StringUtils.equals(r1.osVersion, r2.osVersion) || 
               !StringUtils.equals(r1.osArch, r2.osArch);
    }

    /**
     * Intervals run from date to date plus duration, both ends included. Example: r1 at 1000 ms
     * lasting 500 ends at 1500, so r2 starting at 1500 overlaps. The four checks together also
     * catch one interval lying wholly inside the other.
     */
    protected boolean overlaps(StatisticsRecord r1, StatisticsRecord r2) {
        long r1Start = r1.date.getTime();
        long r1End   = new Date(r1Start + r1.duration).getTime();
        
        long r2Start = r2.date.getTime();
        long r2End   = new Date(r2Start + r2.duration).getTime();
        
        return  isBetween(r1Start, r1End, r2Start) || 
                isBetween(r1Start, r1End, r2End) || 
                isBetween(r2Start, r2End, r1Start) ||
                isBetween(r2Start, r2End, r1End);
    }
    
    private boolean isBetween(long start, long end, long value) {
        return start <= value && value <= end; 
    }
    
    /**
     * addRecord does not call countRecord, so daily counters change only through the inc methods
     * or at load time.
     */
    protected void addRecord(String productId, LicenseData licData, Map params, int resultCode, String recordType) {
       StatisticsRecord r = new StatisticsRecord(productId, licData, params, resultCode, recordType);
       records.add(r);
       log(r.toCSVString(true));
    }

    /**
     * Names for result codes 1 to 5 and -1, looked up by getLicensingServiceResultName.
     */
    static final HashMap<Integer,String> RESULT_NAMES; 
    
    static {
       RESULT_NAMES = new HashMap<Integer,String>();
       RESULT_NAMES.put(1,  decodeString(decodeChars("")));
       RESULT_NAMES.put(2,  decodeString(decodeChars("")));
       RESULT_NAMES.put(3,  decodeString(decodeChars("")));
       RESULT_NAMES.put(4,  decodeString(decodeChars("")));
       RESULT_NAMES.put(5,  decodeString(decodeChars("")));
       RESULT_NAMES.put(-1, decodeString(decodeChars("")));
    }
    
    public static String getLicensingServiceResultName(int result) {
       String name = RESULT_NAMES.get(result);
       // Any code not in the map gets the fallback name at STRINGS[9].
       return (name != null) ? name : STRINGS[9];
    }
   
    protected StatisticsMBean.DownloadableStatisticsDescriptor[] descriptors;

    public StatisticsMBean.DownloadableStatisticsDescriptor[] getDownloadableStatisticsDescriptors() {
        return descriptors;
    }

    /**
     * Indices 0 to 2 are compared against StatisticsRecord.type, 3 to 8 are daily report column
     * titles, 9 is the fallback result name, and 10 to 21 are descriptor texts.
     */
    private static final String[] STRINGS = new String[] {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars(""))
    };

    /**
     * Returns null for an unknown id or when the chosen builder finds nothing. A null id throws
     * NullPointerException.
     */
    public byte[] downloadStatistics(int historyDays, String id) {
        byte[] result = null;
        if (id.equals(REQUESTS_KEY))
            result = buildRequestsCsv(historyDays);
        else if (id.equals(SUCCEEDED_KEY)) 
            result = buildDailyReport(historyDays, 1);
        else if (id.equals(FAILED_KEY)) 
            result = buildDailyReport(historyDays, 2);
        else if (id.equals(LOG_KEY))
            result = buildLogCsv(historyDays);
        return result;
    }

    /**
     * Scopes are day offsets: 0 means today and -n means n days back. SCOPE_OVERALL means all
     * records.
     */
    public static final int SCOPE_TODAY = 0;
    public static final int SCOPE_OVERALL = Integer.MAX_VALUE;

    /**
     * Example: scope -6 gives six days ago at 00:00:01 local time, with milliseconds left from the
     * current time. recordsSince keeps only records strictly after that point, so records from
     * that day's first second are left out.
     */
    protected Date getScopeStart(int scope) {
        Date theDate = null;
        if (scope == SCOPE_OVERALL)
            theDate = new Date(0L);
        else {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, scope);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 1);
            theDate = c.getTime();
        }
        return theDate;
    }

    /**
     * Null comes back only when the scope holds no records at all. If records exist but none are
     * successful (1 or 5) of type STRINGS[2], the bytes hold just the header. getBytes uses the
     * platform default charset.
     */
    private byte[] buildRequestsCsv(int historyDays) {
        List<StatisticsRecord> recs = recordsSince(historyDays);
        byte[] result = null;
        if (recs.size() > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append(StatisticsRecord.getCSVHeader(false));
            sb.append("\n");
            for (StatisticsRecord r : recs) 
                if ((r.result == 1 || r.result == 5) && r.type.equals(STRINGS[2])) {
                    sb.append(r.toCSVString(false));
                    sb.append("\n");
                }
                
            result = sb.toString().getBytes();
        }
        
        return result;
    }

    /**
     * Every record in scope is written in the full CSV form, with the same header flag used when
     * logging.
     */
    private byte[] buildLogCsv(int historyDays) {
        List<StatisticsRecord> recs = recordsSince(historyDays);
        byte[] result = null;
        if (recs.size() > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append(StatisticsRecord.getCSVHeader(true));
            sb.append("\n");
            for (StatisticsRecord r : recs) {
                sb.append(r.toCSVString(true));
                sb.append("\n");
            }
            result = sb.toString().getBytes();
        }
        return result;
    }

    private List<StatisticsRecord> recordsSince(int historyDays) {
        Date startDate = getScopeStart(historyDays);
        // The snapshot is filtered instead of the shared list, so records added meanwhile do not
        // disturb this pass.
        List<StatisticsRecord> l = new ArrayList<StatisticsRecord>(records);
        List<StatisticsRecord> recs = new ArrayList<StatisticsRecord>();
        for (StatisticsRecord r : l) 
            if (r.date.after(startDate)) 
                recs.add(r);
        return recs;
    }
    
    private List<String> distinctNames(List<StatisticsRecord> recs) {
        Set<String> set = new HashSet<String>();
        for (StatisticsRecord r : recs) 
            set.add(r.host);
        
        List<String> result = new ArrayList<String>(set);
        Collections.sort(result);
        return result;
    }
    
    private Set<Long> distinctUserHashes(List<StatisticsRecord> recs) {
        Set<Long> set = new HashSet<Long>();
        for (StatisticsRecord r : recs) 
            set.add(r.getUserHashCode());
        return set;
    }
    
    /**
     * Clearing the Calendar zeroes the time fields, so records from the same date give equal
     * Calendars and merge in the set. Sorting then orders days from oldest to newest.
     */
    private List<Calendar> distinctDays(List<StatisticsRecord> recs) {
        Set<Calendar> set = new HashSet<Calendar>();
        for (StatisticsRecord r : recs) {
            Calendar c = Calendar.getInstance();
            c.clear();
            Calendar rc = Calendar.getInstance();
            rc.setTime(r.date);
            c.set(Calendar.DAY_OF_MONTH, rc.get(Calendar.DAY_OF_MONTH));
            c.set(Calendar.MONTH, rc.get(Calendar.MONTH));
            c.set(Calendar.YEAR, rc.get(Calendar.YEAR));
            set.add(c);
        }
            
        List<Calendar> result = new ArrayList<Calendar>(set);
        Collections.sort(result);
        return result;
    }

    /**
     * For each day and host, counts the distinct user hashes that have at least one record of type
     * STRINGS[0] with the given result code. Example: on one day and host, user u1 with three
     * matches and u2 with one give a count of 2. rep is the matching record of the last hash that
     * matched, and it supplies the row's details. Returns null when no row was written.
     */
    private byte[] buildDailyReport(int historyDays, int resultCode) {
        boolean empty = true;
        
        StringBuffer sb = new StringBuffer();
        sb.append(csvHeader());
        sb.append("\n");

        List<StatisticsRecord> recs = recordsSince(historyDays);
        
        for (Calendar c : distinctDays(recs)) 
            for (String name : distinctNames(recs)) {
                StatisticsRecord rep = null;
                int count = 0;
                // each user is counted at most once per day and host
                for (long h : distinctUserHashes(recs)) {
                    for (StatisticsRecord r : recs) 
                        if (r.type.equals(STRINGS[0]) && r.result == resultCode && r.host.equals(name) 
                          && CalendarUtil.getDaysDifferenceInt(r.date, c.getTime()) == 0
                          && r.getUserHashCode() == h) {
                            count++;
                            rep = r;
                            break;
                        }
                }
                if (count > 0) {
                    empty = false;
                    sb.append(formatRecord(rep, count));
                    sb.append("\n");
                }
            }
        
        return empty ? null : sb.toString().getBytes();        
    }
    
    /**
     * Six quoted column titles, in the order of the fields formatRecord writes.
     */
    private String csvHeader() {
        StringBuffer sb = new StringBuffer();
        sb.append(StringUtils.quote(STRINGS[8]));
        sb.append("");
        sb.append(StringUtils.quote(STRINGS[3]));
        sb.append("");
        sb.append(StringUtils.quote(STRINGS[7]));
        sb.append("");
        sb.append(StringUtils.quote(STRINGS[6]));
        sb.append("");
        sb.append(StringUtils.quote(STRINGS[4]));
        sb.append("");
        sb.append(StringUtils.quote(STRINGS[5]));
        sb.append("");
        return sb.toString();
    }
    
    /**
     * Writes date, host, product, version (empty when null) and user joined with userHost, all
     * quoted except the date, then the unquoted count.
     */
    private String formatRecord(StatisticsRecord rep, int count) {
        StringBuffer sb = new StringBuffer();
        sb.append(CalendarUtil.formatDate(rep.date));
        sb.append("");
        sb.append(StringUtils.quote(rep.host));
        sb.append("");
        sb.append(StringUtils.quote(rep.product));
        sb.append("");
        sb.append(StringUtils.quote(rep.version != null ? rep.version : ""));
        sb.append("");
        sb.append(StringUtils.quote(rep.user + "" +rep.userHost));
        sb.append("");
        sb.append(count);
        return sb.toString();
    }

    /**
     * Maps dayKey strings to DailyCounters. Entries are created on first lookup and never removed.
     */
    protected HashMap dailyCounters = new HashMap();
    
    protected HashMap dailySessionCounters = new HashMap();

    /**
     * MONTH is zero-based, so day 5 of the third month in year Y gives "5.2.Y".
     */
    protected static String dayKey(Calendar date) {
        return ""+date.get(Calendar.DAY_OF_MONTH) + '.' + date.get(Calendar.MONTH) + '.' + date.get(Calendar.YEAR);
    }
    
    /**
     * A lookup for a day with no entry stores a new empty one, so even the range getters add
     * entries for past days.
     */
    protected DailyCounters counterFor(Calendar date) {
        String datekey = dayKey(date);
        DailyCounters counters = (DailyCounters)dailyCounters.get(datekey);
        if (counters == null) {
            counters = new DailyCounters();
            dailyCounters.put(datekey, counters);
        }
        return counters;
    }

    protected SessionCounter sessionCounterFor(Calendar date) {
        String datekey = dayKey(date);
        SessionCounter counters = (SessionCounter)dailySessionCounters.get(datekey);
        if (counters == null) {
            counters = new SessionCounter();
            dailySessionCounters.put(datekey, counters);
        }
        return counters;
    }

    /**
     * For dayOffset -2 this sums three days: two days ago, yesterday and today. A positive offset
     * other than SCOPE_OVERALL skips the loop and returns 0.
     */
    public int getRequestsSucceededCount(int dayOffset) {
        int result = 0;
        if (dayOffset == SCOPE_OVERALL)
            for (Object dc : dailyCounters.values()) 
                result += ((DailyCounters)dc).succeededCount;
        else
            for (int i=dayOffset; i<=0; i++) {
               Calendar date = Calendar.getInstance();
               date.add(Calendar.DAY_OF_MONTH, i);
               result += counterFor(date).succeededCount;
            }
        return result;
    }

    /**
     * Counted on the day the given date falls on, so counts loaded at startup go to their original
     * days.
     */
    public void incRequestsSucceededCount(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        DailyCounters counters = counterFor(c);
        counters.succeededCount++;
    }
    
    public void incRequestsSucceededCount() {
        incRequestsSucceededCount(new Date());
    }

    /**
     * Same summing rule as getRequestsSucceededCount, over failedCount.
     */
    public int getRequestsFailedCount(int dayOffset) {
        int result = 0;
        if (dayOffset == SCOPE_OVERALL)
            for (Object dc : dailyCounters.values()) 
                result += ((DailyCounters)dc).failedCount;
        else
            for (int i=dayOffset; i<=0; i++) {
               Calendar date = Calendar.getInstance();
               date.add(Calendar.DAY_OF_MONTH, i);
               result += counterFor(date).failedCount;
            }
        return result;
    }

    public void incRequestsFailedCount(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        DailyCounters counters = counterFor(c);
        counters.failedCount++;
    }

    public void incRequestsFailedCount() {
        incRequestsFailedCount(new Date());
    }

    /**
     * Same summing rule as getRequestsSucceededCount, over errorCount.
     */
    public int getErrorsCount(int dayOffset) {
        int result = 0;
        if (dayOffset == SCOPE_OVERALL)
            for (Object dc : dailyCounters.values()) 
                result += ((DailyCounters)dc).errorCount;
        else
            for (int i=dayOffset; i<=0; i++) {
               Calendar date = Calendar.getInstance();
               date.add(Calendar.DAY_OF_MONTH, i);
               result += counterFor(date).errorCount;
            }
        return result;
    }

    public void incErrorsCount(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        DailyCounters counters = counterFor(c);
        counters.errorCount++;
    }

    public void incErrorsCount() {
        incErrorsCount(new Date());
    }

    /**
     * Takes the largest stored daily maximum in the range. For SCOPE_TODAY alone it also weighs in
     * the live active session count, which may not have been stored yet.
     */
    public int getMaxLicenseSessionCount(int dayOffset) {
        int result = 0;
        if (dayOffset == SCOPE_OVERALL)
            for (Object dc : dailySessionCounters.values()) 
                result = Math.max(result, ((SessionCounter)dc).max);
        else
            for (int i=dayOffset; i<=0; i++) {
               Calendar date = Calendar.getInstance();
               date.add(Calendar.DAY_OF_MONTH, i);
               result = Math.max(result, sessionCounterFor(date).max);
            }
        if (dayOffset == SCOPE_TODAY) 
            result = Math.max(result, getActiveLicenseSessionCount());
        return result;
    }

    public void updateMaxLicenseSessionCount(int count) {
        updateMaxLicenseSessionCount(count, Calendar.getInstance());
    }

    /**
     * Only ever raises the stored maximum for that day, never lowers it.
     */
    public void updateMaxLicenseSessionCount(int count, Calendar date) {
        SessionCounter counter = sessionCounterFor(date);
        counter.max = Math.max(counter.max, count);
    }

    public int getActiveLicenseSessionCount() {
        return ServerServices.getLicenseSessionManager().getActiveSessionCount();
    }

    // decoding of the obfuscated string constants
    private static char[] decodeChars(String chars) { char[] ret = chars.toCharArray(); if ((ret.length >= 2)) return ret; if ((ret.length == 1)) ret[0] ^= 'M'; return ret; }
 /**
  * Changes the array in place, combining each char with one of five fixed values chosen by its
  * index modulo 5, then returns the interned String.
  */
 private static String decodeString(char[] chars) { for (int i = 0; (i < chars.length); ++i) { switch ((i % 5)) { case 0: chars[i] ^= 11; break; case 1: chars[i] ^= 29; break; case 2: chars[i] ^= 20; break; case 3: chars[i] ^= 126; break; default: chars[i] ^= 77; } } return new String(chars).intern(); }
}
