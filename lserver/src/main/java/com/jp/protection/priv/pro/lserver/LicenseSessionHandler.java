package com.jp.protection.priv.pro.lserver;

import com.jp.protection.pub.pro.lserver.LicenseData;
import com.jp.protection.pub.pro.lserver.LicenseDataImpl;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;
import com.jp.protection.pub.pro.lserver.LicensingServiceResultImpl;
import com.jp.protection.utils.LicenseUtils;

import dev.BitUtils;
import dev.util.StringUtils;
import dev.util.rule.Rule;
import dev.util.rule.RuleResult;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

/**
	* 	Defines internal functionality to get and create sessions.
	*/
public class LicenseSessionHandler extends SessionManager
{
public static final String ATTR_DATE;
/**
	* 	Customer equals option to check the number of available processors for a match.
	*/
public static final int CEO_AVAILABLE_PROCESSORS=0x0001;
/**
	* 	Customer equals option to check the IP-addresses for a match.
	*/
public static final int CEO_IP_ADDRESS=0x0002;
/**
	* 	Customer equals option to check the Host-Name for a match.
	*/
public static final int CEO_HOST_NAME=0x0004;
/**
	* 	Customer equals option to check the MAC-Address for a match.
	*/
public static final int CEO_MAC_ADDRESS=0x0008;
/**
	* 	Customer equals option to check the Install-ID for a match.
	*/
public static final int CEO_INSTALL_ID=0x0010;
/**
	* 	Customer equals option to check the user name for a match.
	*/
public static final int CEO_USER_NAME=0x0020;

/**
	* 	Customer equals option settings.
	*/
protected int customerEqualsOptions=CEO_USER_NAME|CEO_MAC_ADDRESS|CEO_HOST_NAME;

/**
	* 	Creates a new instance for the specified license server.
	*/
public LicenseSessionHandler(final LicenseServer licenseServer)
{
	super(licenseServer);
}

/**
	* 	Creates a session object.
	*/
@Override
protected Session createSessionObject(final Map properties)
{
	return new LicenseSession(this,nextSessionId(),properties);
}

/**
	* 	Creates a new session.
	*/
public LicenseSession createSession(final Map properties,final LicenseData licenseData,final boolean persistent)
{
	final LicenseSession session=(LicenseSession)createSessionObject(properties);
	session.setLicenseData(licenseData);
	session.setPersistent(persistent);

	sessions.add(session);

	return session;
}

/**
	* 	Creates a session with the given session ID.
	*/
public LicenseSession createSession(final String sessionID,final Map properties,final LicenseData licenseData)
{
	final LicenseSession session=new LicenseSession(this,sessionID,properties);
	session.setLicenseData(licenseData);

	sessions.add(session);

	return session;
}

/**
	* 	Obtains a new session for the specified license data and attributes.
	* 	@param ctx the calling context.
	* 	@param licenseData the license data.
	* 	@param attributes the attributes to be checked for a customer match if required.
	*/
public synchronized LicensingServiceResult obtainSession(final ClientSession ctx,final LicenseData.Request licenseData,final Map attributes)
{
	switch (licenseData.getUserLicensingModel())
	{
		case 4 : return obtainCountedSession(ctx,licenseData,attributes);
		case 5 : return obtainPersistentSession(ctx,licenseData,attributes);
	}

	throw new UnsupportedOperationException(decodedStrings[0]+licenseData.getUserLicensingModel());
}

/**
	* 	Checks whether a session can be opened for the specified data.
	*/
public synchronized LicensingServiceResult canObtainSession(final ClientSession ctx,final LicenseData.Request license,final Map attributes)
{
	switch (license.getUserLicensingModel())
	{
		case 4 : return checkCountedSession(ctx,license,attributes);
		case 5 : return canObtainPersistentSession(ctx,license,attributes);
	}

	throw new UnsupportedOperationException(decodedStrings[0]+license.getUserLicensingModel());
}

protected LicensingServiceResult checkCountedSession(final ClientSession ctx,final LicenseData.Request licenseData,final Map attributes)
{
	int maxCount=getNumberOfCopies(licenseData,attributes);

	if ((isSharingAllowed(licenseData) && findSession(ctx,licenseData,attributes)!=null) || (countMatchingSessions(ctx,licenseData,attributes)<maxCount))
	{
		return new LicensingServiceResultImpl(1);
	}
	return new LicensingServiceResultImpl(2,MSG_NUMBER_COPIES_LIMIT);
}

protected boolean isSharingAllowed(final LicenseData.Request licenseData)
{
	boolean result=true;
	if (BitUtils.isSet(licenseData.getLicenseOptions(),16))
	{
		result=false;
	}
	return result;
}

/**
	* 	Obtains a shared session for the specified license data and attributes.
	* 	@param ctx the calling context.
	* 	@param licenseData the license data.
	* 	@param attributes the attributes to be checked for a customer match if required.
	*/
protected LicensingServiceResult obtainCountedSession(final ClientSession ctx,final LicenseData.Request licenseData,final Map attributes)
{
	LicenseSession session=null;
	if (isSharingAllowed(licenseData))
	{
		/* session may be available already (share)... */
		session=findSession(ctx,licenseData,attributes);
	}

	if (session==null)
	{
		/* ...else check the number of concurrent sessions allowed... */

		int maxCount=getNumberOfCopies(licenseData,attributes);

		if (countMatchingSessions(ctx,licenseData,attributes)<maxCount)
		{
			/* ...yes -> create a new session... */

			LicenseDataImpl licdata=new LicenseDataImpl(licenseData);
			licdata.setNumberCopies(maxCount);
			session=createSession(attributes,licdata,false);
		}
	}

	final LicensingServiceResult result;
	if (session!=null)
	{
		session.incUseCount();

		if (session.getUseCount()>1)
		{
			/* is already in use... */

			notifySessionChanged(session,UPDATE_TYPE_SESSION_DATA);
		}

		result=new LicensingServiceResultImpl(1,null,session.getSessionID());
	}
	else 
		result=new LicensingServiceResultImpl(2,MSG_NUMBER_COPIES_LIMIT);

	return result;
}

/**
	* 	Obtains a persistent session for the specified license data and attributes.
	* 	@param ctx the caller context.
	* 	@param licenseData the license data.
	* 	@param attributes the attributes.
	*/
protected LicensingServiceResult obtainPersistentSession(final ClientSession ctx,final LicenseData.Request licenseData,final Map attributes)
{
	LicensingServiceResult result=null;
	int numberCopies=getNumberOfCopies(licenseData,attributes);

	/* could be in use already... */

	LicenseSession session=findSession(ctx,licenseData,attributes);

	if (session==null)
	{
		if (isSessionCreationAllowed())
		{
			/* ...not; check the number of concurrent sessions with same license number allowed... */

			if (countMatchingSessions(ctx,licenseData,attributes)<numberCopies)
			{
				/* ...yes -> create a new session... */

				LicenseDataImpl licdata=new LicenseDataImpl(licenseData);
				licdata.setNumberCopies(numberCopies);
				session=createSession(attributes,licdata,true);

			}
			else result=new LicensingServiceResultImpl(2,MSG_NUMBER_COPIES_LIMIT);
		}
		else result=new LicensingServiceResultImpl(2,MSG_NOT_ALLOWED);
	}

	if (session!=null)
	{
		/* ...more matching sessions than copies allowed... */

		int count=countMatchingSessions(ctx,licenseData,attributes);
		if (count>numberCopies)
		{
			result=new LicensingServiceResultImpl(2,MSG_NUMBER_COPIES_LIMIT);
		}
		else
		{
			if ((session.getUseCount()>0) && BitUtils.isSet(licenseData.getLicenseOptions(),64))
			{
				result=new LicensingServiceResultImpl(2,MSG_NOT_ALLOWED_SEVERAL_COPIES);
			}
			else
			{
					/* ...then use it and return the session ID to the caller... */

						session.incUseCount();
						updateSession(session,licenseData,attributes);

						result=new LicensingServiceResultImpl(1,null,session.getSessionID());

			}
		}
	}
	return result;
}

protected boolean isSessionCreationAllowed()
{
		/* persistent session are always allowed... */

	return true;
}

/**
	* 	Updates the license data and attributes of the session and publishes the changes.
	*/
protected void updateSession(final LicenseSession session,final LicenseData.Request licenseData,final Map sessionProperties)
{
	boolean changedLicenseData=false;
	boolean changedSession=false;

	if (!session.getLicenseData().equals(licenseData))
	{
		int numberCopies=getNumberOfCopies(licenseData,sessionProperties);
		LicenseDataImpl licdata=new LicenseDataImpl(licenseData);
		licdata.setNumberCopies(numberCopies);
		session.setLicenseData(licdata);

		changedLicenseData=true;
	}

	if (session.getAttributes().size()!=sessionProperties.size())
	{
		changedSession=true;
	}
	else
	{
		Iterator it=session.getAttributes().keySet().iterator();
		while (!changedSession && it.hasNext())
		{
			Object key=it.next();
			if (!session.getAttributes().get(key).equals(sessionProperties.get(key)))
			{
				changedSession=true;
			}
		}

	}

	if (changedSession)
	{
		session.getAttributes().clear();
		session.getAttributes().putAll(sessionProperties);
	}

	notifySessionChanged(session,(changedLicenseData ? UPDATE_TYPE_LICENSE_DATA : 0)|(changedSession ? UPDATE_TYPE_ATTRIBUTES : 0)|UPDATE_TYPE_SESSION_DATA);
}

protected LicensingServiceResult canObtainPersistentSession(final ClientSession session,final LicenseData.Request licenseData,final Map attributes)
{
	LicensingServiceResult result=null;
	int numberCopies=getNumberOfCopies(licenseData,attributes);

	LicenseSession existingSession=findSession(session,licenseData,attributes);
	if (existingSession==null)
	{
		if (isSessionCreationAllowed())
		{
			if (countMatchingSessions(session,licenseData,attributes)<numberCopies)
			{
				result=new LicensingServiceResultImpl(1);
			}
			else result=new LicensingServiceResultImpl(2,MSG_NUMBER_COPIES_LIMIT);
		}
		else result=new LicensingServiceResultImpl(2,MSG_NOT_ALLOWED);
	}
	else
	{
		int count=countMatchingSessions(session,licenseData,attributes);
		if (count>numberCopies)
		{
			result=new LicensingServiceResultImpl(2,MSG_NUMBER_COPIES_LIMIT);
		}
		else
		{
			if ((existingSession.getUseCount()>0) && BitUtils.isSet(licenseData.getLicenseOptions(),64))
			{
				result=new LicensingServiceResultImpl(2,MSG_NOT_ALLOWED_SEVERAL_COPIES);
			}
			else result=new LicensingServiceResultImpl(1);
		}
	}

	return result;
}

/**
	* 	Returns the number of copies of the license, as given by the storage module if it knows any.
	*/
protected int getNumberOfCopies(final LicenseData.Request licenseData,final Map customData)
{
	int result=licenseData.getNumberCopies();

	int n=getLicensingServer().getLicenseStorageModule().getTotalNumberOfCopies(licenseData.getLicenseNumber());
	if (n > 0)
	{
		/* module adjusts copies... */

		result=n;

	}

	return result;
}

/**
	* 	Counts the sessions matching the license equals rule.
	*/
protected int countMatchingSessions(final ClientSession session,final LicenseData licenseData,final Map attributes)
{
	int count=0;

	LicenseRuleData ruleData=new LicenseRuleData();

	Iterator it=sessions.iterator();
	while (it.hasNext())
	{
		ruleData.init(session,(LicenseSession)it.next(),licenseData,attributes);
		RuleResult evaluation=getLicenseEqualsRule().execute(ruleData);
		if (evaluation.isTrue())
		{
			count++;
		}
		else if (evaluation.isFailed())
		{
			throw new IllegalStateException(decodedStrings[2]);
		}
	}

	return count;
}

public synchronized int getActiveSessionCount()
{
	int count=0;

	Iterator it=sessions.iterator();
	while (it.hasNext())
	{
		LicenseSession session=(LicenseSession)it.next();
		if (session.getUseCount()>0)
		{
			count++;
		}
	}

	return count;
}

/**
	* 	Counts the matching sessions that are in use.
	*/
public int getLicenseUseCount(final ClientSession ctx,final LicenseData licenseData,final Map attributes)
{
	int result=0;

	LicenseRuleData ruleData=new LicenseRuleData();

	Iterator it=sessions.iterator();
	while (it.hasNext())
	{
		LicenseSession session=(LicenseSession)it.next();
		ruleData.init(ctx,session,licenseData,attributes);
		RuleResult evaluation=getLicenseEqualsRule().execute(ruleData);
		if (evaluation.isTrue() && session.getUseCount()>0)
		{
			result++;
		}
		else if (evaluation.isFailed())
		{
			throw new IllegalStateException(decodedStrings[3]);
		}
	}

	return result;
}

public int getCustomerEqualsOptions()
{
	return customerEqualsOptions;
}

public void setCustomerEqualsOptions(final int customerEqualsOptions)
{
	this.customerEqualsOptions=customerEqualsOptions;
}

protected boolean equalsAttribute(final Map attributes1,final Map attributes2,final String key)
{
	return StringUtils.equals((String)attributes1.get(key),(String)attributes2.get(key));
}

protected boolean equalsAttributeIgnoreCase(final Map attributes1,final Map attributes2,final String key)
{
	return StringUtils.equalsIgnoreCase((String)attributes1.get(key),(String)attributes2.get(key));
}

/**
	* 	Checks the session attributes against the given ones according to the customer equals options.
	*/
protected boolean matchesAttributes(final LicenseSession session,final Map sessionProperties)
{
	Boolean matches=null;
	final Map sesAttributes=session.getAttributes();

	int options=customerEqualsOptions;

	if (BitUtils.isSet(options,CEO_MAC_ADDRESS))
	{
		/* one common MAC address in both lists suffices */

		if (sessionProperties.get(decodedStrings[5])==null)
		{
			options=BitUtils.clear(options,CEO_MAC_ADDRESS);
		}
		else
		{
			if (matches==null) matches=Boolean.FALSE;

			String macAddresses=(String)sesAttributes.get(decodedStrings[6]);
			long[] macs=macAddresses!=null ? LicenseUtils.toLongs(macAddresses) : EMPTY_LONGS;
			Arrays.sort(macs);

			macAddresses=(String)sessionProperties.get(decodedStrings[6]);
			long[] mac2s=macAddresses!=null ? LicenseUtils.toLongs(macAddresses) : EMPTY_LONGS;
			Arrays.sort(mac2s);
			for (int i=0;!matches.booleanValue() && (i<mac2s.length);i++)
			{
				matches=Arrays.binarySearch(macs,mac2s[i])>-1 ? Boolean.TRUE : Boolean.FALSE;
			}
		}
	}

	if (BitUtils.isSet(options,CEO_AVAILABLE_PROCESSORS))
	{
		if (matches==null) matches=Boolean.TRUE;

		matches=matches&equalsAttribute(sesAttributes,sessionProperties,decodedStrings[7]) ? Boolean.TRUE : Boolean.FALSE;
	}

	if (BitUtils.isSet(options,CEO_IP_ADDRESS))
	{
		if (matches==null) matches=Boolean.TRUE;

		matches=matches&equalsAttribute(sesAttributes,sessionProperties,decodedStrings[8]) ? Boolean.TRUE : Boolean.FALSE;
	}

	if (BitUtils.isSet(options,CEO_HOST_NAME))
	{
		if (matches==null) matches=Boolean.TRUE;

		matches=matches&equalsAttributeIgnoreCase(sesAttributes,sessionProperties,decodedStrings[4]) ? Boolean.TRUE : Boolean.FALSE;
	}

	if (BitUtils.isSet(options,CEO_USER_NAME))
	{
		if (matches==null) matches=Boolean.TRUE;

		matches=matches&equalsAttribute(sesAttributes,sessionProperties,decodedStrings[9]) ? Boolean.TRUE : Boolean.FALSE;
	}

	if (BitUtils.isSet(options,CEO_INSTALL_ID))
	{
		if (matches==null) matches=Boolean.TRUE;

		matches=matches&equalsAttribute(sesAttributes,sessionProperties,decodedStrings[10]) ? Boolean.TRUE : Boolean.FALSE;
	}

	return matches.booleanValue();
}

private static final long[] EMPTY_LONGS=new long[0];

protected boolean matchesLicense(final LicenseSession session,final LicenseData licenseData)
{
	return StringUtils.equals(session.getLicenseData().getProduct(),licenseData.getProduct())
			&& StringUtils.equals(session.getLicenseData().getLicenseNumber(),licenseData.getLicenseNumber());
}

/**
	* 	<br>Returns an existing session for the given product and license number with matching attributes.
	* 	@param ctx the request context.
	* 	@param licenseData the license data.
	* 	@param attributes the session attributes.
	* 	@return the found session or <code>null</code> if none.
	*/
protected LicenseSession findSession(final ClientSession ctx,final LicenseData licenseData,final Map attributes)
{
	LicenseSession session=null;

	Iterator it=sessions.iterator();
	while ((session==null) && it.hasNext())
	{
		LicenseSession ses=(LicenseSession)it.next();
		if (matchesLicense(ses,licenseData)
				&& matchesAttributes(ses,attributes))
		{
			session=ses;
		}
	}

	return session;
}

/**
	* 	Returns the license equals rule of the license server.
	*/
public Rule getLicenseEqualsRule()
{
	return server.getLicenseServerRules().getLicenseEqualsRule();
}

/**
	* 	Returns the customer equals rule of the license server.
	*/
public Rule getCustomerEqualsRule()
{
	return server.getLicenseServerRules().getCustomerEqualsRule();
}

public synchronized void revokeLicenseSession(final String sessionID,final String reason,final boolean createNewSession)
{
	LicenseSession session=(LicenseSession)getSession(sessionID);
	if (session!=null)
	{
		/* mark for revocation... */

		session.setLicenseRevoke(true);
		session.setLicenseRevokeReason(reason);

		if ((session.getUseCount()<=0) && (!session.isPersistent() || session.isPersistent() && session.isLicenseRevoke()))
		{
			removeSession(sessionID);
		}
		else notifySessionChanged(session,UPDATE_TYPE_SESSION_DATA);
	}
	else if (!createNewSession)
	{
		throw new IllegalArgumentException(decodedStrings[1]+sessionID);
	}
}

public static final int UPDATE_TYPE_SESSION_DATA=1<<0;
public static final int UPDATE_TYPE_LICENSE_DATA=1<<1;
public static final int UPDATE_TYPE_ATTRIBUTES=1<<2;

public static final String MSG_NUMBER_COPIES_LIMIT;
public static final String MSG_NOT_ALLOWED;
public static final String MSG_NOT_ALLOWED_SEVERAL_COPIES;

private static final String[] decodedStrings;

static ResourceBundle bundle;

static
{
	ATTR_DATE=decodeString(decodeChars(""));
	decodedStrings=new String[11];

	decodedStrings[0]=decodeString(decodeChars(""));
	decodedStrings[1]=decodeString(decodeChars(""));
	decodedStrings[2]=decodeString(decodeChars(""));
	decodedStrings[3]=decodeString(decodeChars(""));
	decodedStrings[4]=decodeString(decodeChars(""));
	decodedStrings[5]=decodeString(decodeChars(""));
	decodedStrings[6]=decodeString(decodeChars(""));
	decodedStrings[7]=decodeString(decodeChars(""));
	decodedStrings[8]=decodeString(decodeChars(""));
	decodedStrings[9]=decodeString(decodeChars(""));
	decodedStrings[10]=decodeString(decodeChars(""));
	bundle=ResourceBundle.getBundle(decodeString(decodeChars("")));
	MSG_NUMBER_COPIES_LIMIT=bundle.getString(decodeString(decodeChars("")));
	MSG_NOT_ALLOWED=bundle.getString(decodeString(decodeChars("")));
	MSG_NOT_ALLOWED_SEVERAL_COPIES=bundle.getString(decodeString(decodeChars("")));
}

private static char[] decodeChars(String str)
{
	char[] chars=str.toCharArray();
	int length;
	do
	{
		length=chars.length;
		if (length!=1)
		{
			return chars;
		}
	}
	while (length==0);
	chars[0]^=0x39;
	return chars;
}

private static String decodeString(char[] chars)
{
	int i=0;
	while (i<chars.length)
	{
		char mask;
		switch (i%5)
		{
			case 0:
				mask=117;
				break;
			case 1:
				mask=126;
				break;
			case 2:
				mask=44;
				break;
			case 3:
				mask=122;
				break;
			default:
				mask=57;
				break;
		}
		chars[i]^=mask;
		i++;
	}
	return new String(chars).intern();
}
}
