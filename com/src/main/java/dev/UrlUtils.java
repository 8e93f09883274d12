package dev;

import dev.util.DelimiterStringTokenizer;
import dev.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * URL (Uniform Resource Locator) related utility methods.
 */
public class UrlUtils {

  public static final String validPattern = fromXorChars(toXorChars(""));

  public static final String suffixSeparatorA = fromXorChars(toXorChars(""));
  public static final String suffixSeparatorB = "";
  public static final String suffixSeparatorC = "";
  public static final String suffixSeparatorD = "";
  public static final String suffixSeparatorE = "";
  
  public static final int RESULT_OK = 0;
  public static final int RESULT_UNKNOWN_HOST = -1;
  public static final int RESULT_FILE_NOT_FOUND = -2;
  public static final int RESULT_MALFORMED_URL = -3;
  public static final int RESULT_IO_ERROR = -4;
  public static final int RESULT_ERROR = -5;
  
  /**
   * Checks whether the given url can be opened and, if the server reports a
   * content type, whether it matches the one expected for the URL. If the
   * given string is not a URL, it is checked as a local file instead.
   * 
   * @param url the url to check
   * @return the result of this check. A value of {@link #RESULT_OK} indicates
   *         that the url passed all tests, otherwise a negative result value
   *         indicates the type of problem that was detected.
   */
  public static int checkUrl(String url) {
    int result = RESULT_OK;
    if (isUrl(url)) {
      InputStream stream = null;
      try {
        URL serverUrl = new URL(url);
        URLConnection con = serverUrl.openConnection();
        stream = con.getInputStream();
        ResourceInfo resInfo = ResourceInfo.forUrl(serverUrl);
        String contentType = con.getContentType();
        if (contentType != null) {
          DelimiterStringTokenizer tokenizer = new DelimiterStringTokenizer(';');
          List<String> parts = tokenizer.tokenize(contentType);
          if (parts.size() > 0) {
            contentType = parts.get(0);
          }
        }
        if (resInfo != null && contentType != null) {
          if (!resInfo.getMimeType().equals(contentType)) {
            result = RESULT_FILE_NOT_FOUND;
          }
        }
      }
      catch (UnknownHostException e) {
        result = RESULT_UNKNOWN_HOST;
      }
      catch (FileNotFoundException e) {
        result = RESULT_FILE_NOT_FOUND;
      }
      catch (MalformedURLException e) {
        result = RESULT_MALFORMED_URL;
      }
      catch (IOException e) {
        result = RESULT_IO_ERROR;
      }
      catch (Exception e) {
        result = RESULT_ERROR;
      }
      finally {
        try {
          if( stream != null ) {
            stream.close();
          }
        } catch( Exception ioe ) {
          System.out.println( ioe );
        }
      }
      return result;
    }
    File file = new File(url);
    if (!file.exists()) {
      result = RESULT_FILE_NOT_FOUND;
    }
    return result;
  }
  
  /**
   * Determines whether the given string can be parsed as a URL with a protocol.
   * 
   * @param url the URL to check
   * @return <code>true</code> if the given URL is a valid one, <code>false</code> otherwise.
   */
  public static boolean isUrl(String url) {
    boolean result = false;
    if (url != null && url.trim().length() > 0) {
      try {
        URL parsedUrl = new URL(url);
        result = (parsedUrl.getProtocol() != null);
      }
      catch (Exception e) {
        // ok, result will be false
      }
    }
    return result;
  }
  
  /**
   * Retrieves all path segments from the provided <code>url</code>.
   * The last segment is only included if the path ends with the separator.
   * 
   * @param url the url whose path segments should be retrieved
   * @return all path segments as an array of String
   */
  public static String[] getPathSegments(URL url) {
    String path = url.getPath();
    StringTokenizer tokenizer = new StringTokenizer(path, "");
    List<String> segments = new ArrayList<String>();
    while (tokenizer.hasMoreTokens()) {
      String segment = tokenizer.nextToken();
      if (tokenizer.hasMoreTokens() || path.endsWith("")) {
        segments.add(segment);
      }
    }
    return segments.toArray(new String[segments.size()]);
  }
  
  /**
   * Retrieves all query parameters from the provided <code>url</code> and
   * returns them as a map. 
   * 
   * @param url the URL whose query parameters should be retrieved.
   * @return a Map containing all query parameter names/values belonging to the 
   *  provided <code>url</code> or an empty Map if there are no query parameters.
   */
  public static HashMap getQueryParams(URL url) {
    HashMap params = new HashMap();
    String query = url.getQuery();
    if (query != null) {
      StringTokenizer tokenizer = new StringTokenizer(query, "");
      while (tokenizer.hasMoreTokens()) {
        String nameValuePair = tokenizer.nextToken();
        if (nameValuePair.indexOf("") < 0) {
          params.put(UrlUtils.urlDecode(nameValuePair), "");
        }
        else {
          params.put(
            UrlUtils.urlDecode(nameValuePair.substring(0, nameValuePair.indexOf(""))),
            UrlUtils.urlDecode(nameValuePair.substring(nameValuePair.indexOf("") + 1))
          );
        }
      }
    }
    return params;
  }
  
  /**
   * Decodes the given URL-encoded <code>str</code>ing according to the MIME-specification
   * for application/x-www-form-urlencoded.
   *
   * @param str the string that will be decoded
   * @return the decoded form of the string.
   */
  public static String urlDecode(String str) {
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      switch (str.charAt(i)) {
        case '%':
          // the 2 next chars represent a hex number: one byte of a UTF-8 character
          ByteArrayOutputStream bytes = new ByteArrayOutputStream();
          do {
            char[] valc = new char[2];
            i++;
            str.getChars(i++, i + 1, valc, 0);
            bytes.write(Integer.parseInt(new String(valc), 16));
          } while (++i < str.length() && str.charAt(i) == '%');
          i--;
          result.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
          break;
        case '+':
          // a plus is interpreted as a blank
          result.append(' ');
          break;
        default:
          // interpret current char as is
          result.append(str.charAt(i));
          break;
      }
    }
    return result.toString();
  }
  
  /**
   * Prints the validation result for a sample address.
   *
   * @param args
   */
  public static void main(String[] args) {
    System.out.println(validateUrl(messages[6]));
  }
  
  /**
   * Validates the correctness of a given URL
   * @param url The URL that I am going to check
   * @return Information about the check result
   */
  public static String validateUrl(String url) {
    String result = null;
    String[] tokens = url.split("");
    if (tokens.length != 2) {
      result = messages[2];
    } else if (StringUtils.noValue(tokens[0])) {
      result = messages[0];
    } else if (StringUtils.noValue(tokens[1])) {
      result = messages[1];
    } else {
      tokens = tokens[1].split(messages[4]);
      if (tokens.length < 2) {
        result = messages[3];
      } else if (!url.matches(validPattern)) {
        result = messages[5];
      }
    }
    return result;
  }
  
  private static final String[] messages = new String[] {
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
  };
  
  protected static Set publicSuffixes = null;  
  
  public static boolean hasPublicSuffix(String address) {
    boolean result = false;
    
    String[] addressParts = address.split("");
    if (addressParts.length == 2) {
      String domain = addressParts[1];
      if(StringUtils.noValue(domain)){ reject(address); return result; }
      
      String[] domainParts = domain.split(messages[4]);
      if (domainParts.length >= 2) {
        String suffix = null;
        for(int i = domainParts.length - 1; (!result && (i >= 0)); i--){
          if(suffix == null) {
            suffix = domainParts[i].toLowerCase();
          }
          else{
            suffix = domainParts[i].toLowerCase() + "" + suffix;
          }
          result = publicSuffixes.contains(suffix);
        }
      }
      else {
        reject(address);
      }
      return result;
    }
    reject(address);
    return result;
  }
  
  protected static void reject(String address) {
    throw new IllegalArgumentException(messages[7] + address);
  }
  
  public static final String[] suffixList = {
    fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
    , fromXorChars(toXorChars("")) 
  };
  
  static {
    // Builds the lookup set from the suffix list.
    publicSuffixes = new HashSet();
    for(int i = 0; i < suffixList.length; i++){
      publicSuffixes.add(suffixList[i]);
    }
  }
  
  private static char[] toXorChars(String chars) {
    char[] result = chars.toCharArray();
    // strings shorter than two chars get an extra xor step
    if (result.length == 1) {
      result[0] ^= 78;
    }
    return result;
  }
  
  private static String fromXorChars(char[] chars) {
    int i = 0;
    while (i < chars.length) {
      switch (i % 5) {
        case 0: chars[i] ^= 74; break;
        case 1: chars[i] ^= 46; break;
        case 2: chars[i] ^= 97; break;
        case 3: chars[i] ^= 93; break;
        default: chars[i] ^= 78; break;
      }
      i++;
    }
    return new String(chars).intern();
  }
  
}
