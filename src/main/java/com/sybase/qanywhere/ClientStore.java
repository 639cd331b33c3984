package com.sybase.qanywhere;

import com.sybase.asa.common.CommonUtils;
import com.sybase.asa.common.MessageLogger;
import com.sybase.asa.common.ProcessException;
import com.sybase.sqlanywhere.plugin.SQLAnySupport;
import com.sybase.util.FileUtil;

import ianywhere.message.repository.MessageBeanRepository;
import ianywhere.message.repository.PropertyBean;
import ianywhere.objrepos.ObjectRepositoryException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.text.Collator;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Convenience class providing access to a Client Store.
 *  
 */
public class ClientStore extends Database
{
    /**
     * Selects both the init tool and the agent in create(). SQLANYWHERE_LOCAL_ONLY behaves like
     * SQLANYWHERE except it uses -sil and never passes -id.
     */
    public enum StoreType
    {
        SQLANYWHERE,
        ULTRALITE,
        SQLANYWHERE_LOCAL_ONLY
    };
    
    public ClientStore( QAConnection conn ) throws SQLException, QAException
    {
        super( conn );
    }
    
    /**
     * Creates a message store at <path>databaseFile</path> (if requested) and initializes it with a message agent.
     * <p>
     * @param logger
     * @param createNew true to create a new message store, false to use an existing one              
     * @param databaseFile Path + file name of the message store to create and initialize          
     * @param userId The userId to be used to connect to a consolidated database.
     * @param password The password for the userId to be used to conect to a consolidated database.
     * @param agentId The ID to be used to IDentify the agent on the consolidated database.
     * @param useKey 
     * @param encryptionAlgorithm The DB encryption algorithm to use.  Valid values ("AES" or "AES_FIPS")
     * @param key The DB encryption key
     * @param useTransactionLog
     * @throws QAException
     */  
    public static void create( MessageLogger logger, boolean createNew, StoreType storeType, String userId, String password, String databaseFile, String agentId, boolean useKey, String encryptionAlgorithm, String key, boolean useTransactionLog ) 
        throws QAException
    {
		int exitCode = 0;
		String exe;
		StringBuffer inputBuffer = new StringBuffer();
		StringBuffer errorBuffer = new StringBuffer();
		
		// When createNew is false, exitCode stays 0, so the agent step below runs against the
		// existing databaseFile.
		if ( createNew )
		{		
			StringBuilder cmdLineBdr = new StringBuilder( 256 );
			
			if ( ( storeType == StoreType.SQLANYWHERE ) || ( storeType == StoreType.SQLANYWHERE_LOCAL_ONLY ) )
			{
				exe = "dbinit";
				cmdLineBdr.append( SQLAnySupport.getExecutableFileNamePath( SQLAnySupport.getProviderLoader().getProviderDirectory(), exe ) );
				// add quotes if path contains space chars				
				if ( cmdLineBdr.indexOf( " " ) != -1 )
				{
					cmdLineBdr.insert( 0, '"' );
					cmdLineBdr.append( '"' );
				}
				
				cmdLineBdr.append( ' ' );

				cmdLineBdr.append( "-i " );
				
				// -n is added only when useTransactionLog is false.
				if ( !useTransactionLog	) cmdLineBdr.append( "-n " );
				
				if ( useKey )
				{
					// The key is quoted so that a key containing spaces stays one argument.
					cmdLineBdr
							.append( "-ea " ).append( encryptionAlgorithm )
							.append( " -ek " ).append( '"' ).append( key ).append( '"' )
							.append( ' ' );
				}
			}
			else
			{
				exe = "ulinit";
				cmdLineBdr.append( SQLAnySupport.getExecutableFileNamePath( SQLAnySupport.getProviderLoader().getProviderDirectory(), exe ) );
				// add quotes if path contains space chars				
				if ( cmdLineBdr.indexOf(" ") != -1 )
				{
					cmdLineBdr.insert( 0, '"');
					cmdLineBdr.append( '"');
				}
				
				// This leading space separates the key from the quoted executable path. The space
				// at line 111 then separates the file name.
				if ( useKey )
				{
					cmdLineBdr
							.append( " -key " ).append( '"' ).append( key ).append( '"' );
				}
				
				cmdLineBdr.append( ' ');
			}
			
			// db file name			
			cmdLineBdr.append( '"' ).append( databaseFile ).append( '"' );
	
			try
			{
				exitCode = CommonUtils.runProcess( logger, SOSupport.getString( "CREATING_MSG_STORE" ), cmdLineBdr.toString(), inputBuffer, errorBuffer, SOSupport.getString( "PROC_EXEC_SENC" ) + exe );
			}
			catch ( ProcessException ex )
			{
				throw new QAException( ex.getLocalizedMessage(), ex );
			}					
		}
		
		// A nonzero exit code from dbinit or ulinit skips agent initialization and throws.
		if ( 0 != exitCode )
		{
			throw new QAException( errorBuffer.toString() );
		}
		if ( 0 == exitCode )
		{
			File outputFile = null;
			StringBuilder bdr = new StringBuilder( 256 );
			
			if ( ( storeType == StoreType.SQLANYWHERE ) || ( storeType == StoreType.SQLANYWHERE_LOCAL_ONLY ) )
			{
				exe = "qaagent";
			}
			else
			{
				exe = "qauagent";				
			}
			
			bdr.append( SQLAnySupport.getExecutableFileNamePath( SQLAnySupport.getProviderLoader().getProviderDirectory(), exe ) );
			
			// add quotes if path contains space chars			
			if ( bdr.indexOf( " " ) != -1 )
			{
				bdr.insert( 0, '"' );
				bdr.append( '"' );
			}
			
			bdr.append( " -q" ).append( " -qe" );
			// -si and -sil are mutually exclusive. Each store type gets exactly one of them.
			if ( ( storeType == StoreType.SQLANYWHERE ) || ( storeType == StoreType.ULTRALITE ) )
			{
				bdr.append( " -si" );
			}
			else if ( storeType == StoreType.SQLANYWHERE_LOCAL_ONLY )
			{
				bdr.append( " -sil" );
			}
	
			// Everything up to the closing quote at line 173 is one connection string. Values are
			// joined with ';' and are not quoted individually.
			bdr.append(" -c ").append( '"' ).append( "DBF=" ).append( databaseFile );
			if ( useKey ) bdr.append( ";DBKEY=" ).append( key );
			// credentials only for an existing store
			if ( !createNew )
			{			
				if ( null != userId ) bdr.append( ";UID=" ).append( userId );
				if ( null != password ) bdr.append( ";PWD=" ).append( password );
			}			
			// Only SQL Anywhere stores get a Server= entry. A millisecond timestamp keeps the name
			// different across runs.
			if ( ( storeType == StoreType.SQLANYWHERE ) || ( storeType == StoreType.SQLANYWHERE_LOCAL_ONLY ) )
			{
				// unique server name
				bdr.append( ";Server=" + "SC" + Long.toString( System.currentTimeMillis() ) );
			}
			bdr.append( '"' );
				
			// -id is passed only for a non-empty agentId, and never for SQLANYWHERE_LOCAL_ONLY.
			if ( ( ( storeType == StoreType.SQLANYWHERE ) || ( storeType == StoreType.ULTRALITE ) ) &&
				 ( agentId != null && !agentId.isEmpty() ) )
			{
				bdr.append( " -id " ).append( agentId );
			}
			
			try
			{
				// If the temp file cannot be created, -ot is left out. A later failure is then
				// reported without the agent's own error lines.
				outputFile = FileUtil.createSecureTempFile( "qaplugin", null );
				
				bdr.append( " -ot " ).append( outputFile.getAbsolutePath() );
			}
			catch ( IOException ex )
			{
				// do nothing
			}
						
			try
			{
				CommonUtils.runProcess( logger, SOSupport.getString( "CSTORE_INITIALIZING_MSG_STORE" ), bdr.toString(), inputBuffer, errorBuffer, SOSupport.getString( "PROC_EXEC_SENC" ) + exe );
			}
			catch( ProcessException ex )
			{
				// The agent output file is read and deleted only when a logger is present.
				if ( logger != null )
				{
					logger.log( SOSupport.getString( "ERR_COULDNT_INSTALL_QANYWHERE_SUPPORT" ) );
					logger.log( ex.getLocalizedMessage() );

					if ( outputFile != null )
					{
						final String MSG_PREFIX = "E. ";
						final int PREFIX_LEN = 24;							
						BufferedReader reader = null;
						
						try
						{
							reader = new BufferedReader( new FileReader( outputFile ) );

							for ( String newLine = reader.readLine(); 
								  newLine != null;
								  newLine = reader.readLine() )
							{					
								// Only lines starting with "E. " are relayed. The first 24
								// characters are dropped only from longer lines. For example, a
								// 30-character line logs its last 6 characters, and a 20-character
								// line is logged whole.
								if ( newLine.startsWith( MSG_PREFIX ) )
								{
									if ( newLine.length() > PREFIX_LEN )
									{
										newLine = newLine.substring( PREFIX_LEN );
									}

									logger.log( newLine );
								}
							}
						}
						catch ( FileNotFoundException ignore )
						{
							// do nothing
						}
						catch ( IOException ignore )
						{
							// do nothing
						}
						finally
						{
							if ( reader != null )
							{
								try
								{
									reader.close();
								}
								catch ( IOException ignore )
								{
									// do nothing
								}
							}

							outputFile.delete();
						}
					}
				}

				// The error is rethrown after logging, whether or not the output file could be
				// read.
				throw new QAException( ex.getLocalizedMessage(), ex );
			}			
		}
				
		if ( logger != null ) logger.logHeader( SOSupport.getString( "CSTORE_CREATED_OK" ) );
    }

    /**
     * Stops a SQL Anywhere message store based or UltraLite message store based message agent.
     * @param logger
     * @param agentID
     * @throws QAException

     */
    public static void stopAgent( MessageLogger logger, String agentID ) throws QAException
    {
        String exe = "qastop";
        
        StringBuilder cmdLineBdr = new StringBuilder(256);
    
        cmdLineBdr.append( SQLAnySupport.getExecutableFileNamePath( SQLAnySupport.getProviderLoader().getProviderDirectory(), exe ) );
        // Only the executable path is quoted. agentID is appended as-is, so it must not contain
        // spaces.
        if ( cmdLineBdr.indexOf(" ") != -1 )
        {
            cmdLineBdr.insert( 0, '"');
            cmdLineBdr.append( '"');
        }

        cmdLineBdr.append(" -id ");
        cmdLineBdr.append(agentID);
        
        StringBuffer errorBuffer = new StringBuffer();
        StringBuffer inputBuffer = new StringBuffer();

        try
        {
            CommonUtils.runProcess( logger, SOSupport.getString( "STOPPING_AGENT" ), cmdLineBdr.toString(), inputBuffer, errorBuffer, SOSupport.getString( "PROC_EXEC_SENC" ) + exe );
        }
        catch( ProcessException ex )
        {
            throw new QAException( ex.getLocalizedMessage(), ex );
        }

        if (logger != null) logger.logHeader(SOSupport.getString("AGENT_STOPPED_OK"));
    }

    /**
     * Returns an array of ClientMetaData objects containing the client ids from the Client Store.
     * @return An array of ClientMetaData objects for the clients available in the Client Store.
     * @throws QAException
     */
    @Override
    public ClientMetaData[] getClients() throws QAException
    {
        ClientMetaData[] cmd;
                
        // With no environment, this returns an empty array rather than null.
        if ( _env != null )
        {
            // Using a set merges IDs that show up both as address prefixes and as originators into
            // one entry.
            HashSet<String> uniqueClientIDs = new HashSet<String>();
            
            try
            {
                MessageBeanRepository messageRepository = _env.getMessageRepository();
                // get unique client ids for server initiated messages
                Object[] clients = messageRepository.getDistinctPropertyValuesByCondition( "substring( address, 2, charindex( '\\', address ) - 2 )", null, null, null );
                if ( null != clients )
                {
                    for ( int clientCtr = 0; clientCtr < clients.length; clientCtr++ )
                    {
                        uniqueClientIDs.add( clients[clientCtr].toString() );
                    }
                }
                
                // get unique client ids for client initiated messages
                clients = messageRepository.getDistinctPropertyValuesByCondition( "originator", null, null, null );
                if ( null != clients )
                {
                    for ( int clientCtr = 0; clientCtr < clients.length; clientCtr++ )
                    {
                        uniqueClientIDs.add( clients[clientCtr].toString() );
                    }
                }
                
                // build the final struct for return
                String list[] = new String[ uniqueClientIDs.size() ];
                uniqueClientIDs.toArray( list );
                // Sorting uses the default-locale Collator, so the order depends on the JVM
                // locale.
                Arrays.sort( list, Collator.getInstance() ); // sort
                
                // The set size equals list.length, so every slot is filled.
                cmd = new ClientMetaData[ uniqueClientIDs.size() ];
                
                for ( int clientCtr = 0; clientCtr < list.length; clientCtr++ )
                {
                    cmd[clientCtr] = new ClientMetaData(list[clientCtr]);
                }
            }
            catch ( IllegalStateException e )
            {
                throw new QAException(this, e);
            }
            catch ( ObjectRepositoryException e )
            {
                throw new QAException(this, e);
            }
        }
        else
        {
            cmd = new ClientMetaData[0];
        }

        return cmd;
    }
    
    /**
     * Returns the ID assigned to the Client Store.
     * @return String
     * @throws QAException
     */
    public String getClientID() throws QAException
    {
        PropertyBean[] props;
        PropertyBean prop;
        String clientId = null;
        
        // Returns null when there is no environment or no ias_StoreID property.
        if ( _env != null )
        {
            try
            {
                props = _env.getPropertyRepository().getByClient( null );
                if ( null != props )
                {
                    for ( int propCtr = 0; propCtr < props.length; propCtr++ )
                    {
                        prop = props[propCtr];
                        // The first ias_StoreID found wins. Any later duplicates are ignored.
                        if ( prop.getName().equals( "ias_StoreID" ) )
                        {
                            clientId = prop.getValue();
                            break;
                        }
                    }
                }
            }
            catch ( ObjectRepositoryException e )
            {
                throw new QAException( this, e );
            }
            catch ( IllegalStateException e )
            {
                throw new QAException( this, e );
            }
        }
        
        return clientId;
    }
}
