/*
 * Splits one line into fields on a single delimiter character, honouring double-quoted fields, and
 * joins strings back with that delimiter. tokenize walks the characters once, keeping a start
 * index and an exclusive end index for the current field; pack does no quoting.
 */
package dev.util;

import java.util.ArrayList;
import java.util.List;

public class DelimiterStringTokenizer {

    protected char	fDelimiter;
    
    public DelimiterStringTokenizer(char inDelim) {
        fDelimiter = inDelim;
    }
    
    public static DelimiterStringTokenizer getCSVInstance() {
        return new DelimiterStringTokenizer(',');
    }
    
    public static DelimiterStringTokenizer getTabInstance() {
        return new DelimiterStringTokenizer('\t');
    }
    
    /**
     * Null or empty input gives an empty list; otherwise there is one more token than unquoted
     * delimiters, so "a," yields "a" and an empty string.
     */
    public List tokenize(String inLine) {
        List tokens = new ArrayList(0);
        
        if (inLine == null || inLine.length() <= 0)
            return tokens;
        
        boolean quoted = false;
        int start = 0;
        int end = 0;
        
        char[] cha = inLine.toCharArray();
        for (int ii = 0; ii < cha.length; ++ii) {
            
            if (cha[ii] == '"') {
                // A quote opens a field only as its first character; moving start past it, with
                // the shared end++ below, keeps start equal to end.
                if (quoted == false && ii == start) {
                    quoted = true;
                    start++;
                } else if (quoted == false || ii > 0 && cha[ii - 1] == '\\') {
                    // quote inside an unquoted field, or escaped quote: stays part of the token
                } else if (ii + 1 < cha.length && cha[ii + 1] == '"') {
                    // doubled quote: both stay part of the token
                    end++;
                    // Doubled quote: both characters stay in the token and the second is skipped.
                    ii++;
                } else {
                    // Closing quote: end-- cancels the end++ below, dropping the quote, so
                    // a,"b,c",d yields a, b,c and d.
                    quoted = false;
                    end--;
                }
                end++;
            } else if (cha[ii] == fDelimiter && quoted == false) {
                tokens.add(inLine.substring(start, end));
                start = ii + 1;
                end = start;
            } else {
                end++;    
            }
            
        }
        
        // The last field has no delimiter after it.
        tokens.add(inLine.substring(start, end));
        
        return tokens;
    }
    
    public String pack(List inValues) {
        
        StringBuffer sb = new StringBuffer();
        // Values are cast to String and joined in list order with no delimiter after the last.
        for (int ii = 0; ii < inValues.size(); ++ii) {
            String val = (String) inValues.get(ii);

            sb.append("");
            sb.append(val);
            sb.append("");
            if (ii < inValues.size() - 1)
                sb.append(fDelimiter);
        }
        return sb.toString();
    }
    
    public char getDelimiter() {
        return fDelimiter;
    }
    
    // for debugging
    
    private static final String sampleData = "";
    
    public static void main(String[] args) {
        DelimiterStringTokenizer dst = DelimiterStringTokenizer.getCSVInstance();
        List list = dst.tokenize(sampleData);
        
        for (int ii=0; ii<list.size(); ++ii) {
            String str = (String) list.get(ii);
            System.out.println(str);
        }
    }
    
}
