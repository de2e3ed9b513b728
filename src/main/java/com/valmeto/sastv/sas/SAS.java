/*
 * Wraps a SOAP web service through ksoap2 behind a single shared instance. Each public method puts
 * its named parameters into a Hashtable, and call sends them as one request to the fixed endpoint.
 * call retries on socket timeouts and returns the first child of the response body. The caller
 * then turns that child into result objects, reading fields through getPropertyValue. All methods
 * are synchronized on the instance, so requests run one at a time and the shared timeoutCount is
 * never updated concurrently.
 */
package com.valmeto.sastv.sas;

import android.util.Log;

import com.valmeto.sastv.util.Token;

import java.net.SocketTimeoutException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SAS {
	private static final String _namespace = "http://tempuri.org/";
	private static final String _url = "https://videoservice.example/tv/service.asmx";
	private static final SAS _instance = new SAS();
	/**
	 * Counts consecutive timeouts across retries. It returns to 0 after any successful call and
	 * after giving up.
	 */
	private int timeoutCount;
	
	public static SAS getInstance() {
		return _instance;
	}
	
	private SAS(){
		this.timeoutCount = 0;
	}

	public synchronized AuthenticateResult authenticate(String login, String password, String uuid) throws Exception{
		AuthenticateResult authenticateResult;
		
		Hashtable<String,String> properties = new Hashtable<String,String>();
		properties.put("Logon", login);
		properties.put("Senha", password);
		properties.put("UDID", uuid);
		
		SoapObject result = call("Autenticar", properties);
		
		// parseBoolean gives true only for "true" in any letter case. An empty or other value
		// counts as not authenticated.
		boolean authenticated = Boolean.parseBoolean(getPropertyValue(result, "Autenticado"));
		String message = getPropertyValue(result, "Mensagem");
		String token = getPropertyValue(result, "Token");
		
		authenticateResult = new AuthenticateResult(authenticated, message, token);
		
		return authenticateResult;
	}
	
	public synchronized ListCategoriesResult listCategories() throws Exception{
		ListCategoriesResult listCategoriesResult = null;
		
		Hashtable<String,String> properties = new Hashtable<String,String>();
		// The token is read at call time, so authenticate must have stored it first for this
		// request to succeed.
		properties.put("Token", Token.getInstance().getValue());
		
		SoapObject result = call("ListarCategorias", properties);
		
		listCategoriesResult = new ListCategoriesResult();
		try{
			// Each child is one category record. parseInt throws on an empty id or count, and the
			// exception is logged and rethrown.
			for(int i = 0, j = result.getPropertyCount(); i < j; ++i) { 
			    SoapObject data = (SoapObject)result.getProperty(i);
			    
				int id = Integer.parseInt(getPropertyValue(data, "idCategoria"));
				String title = getPropertyValue(data, "Nome");
				int videoAmount = Integer.parseInt(getPropertyValue(data, "QuantidadeVideos"));
				String imageUrl = getPropertyValue(data, "URLImagem");
				String color = getPropertyValue(data, "Cor");
				
				listCategoriesResult.addCategoryData(id, title, videoAmount, imageUrl, color);
			}
		}catch(Exception ex){
			Log.e("SASTV", "In listCategories - SAS: " + ex.getMessage());
			throw ex;
		}
		
		return listCategoriesResult;
	}

	public synchronized ListVideosResult listVideos(int categoryId, int displayHeight, int displayWidth) throws Exception{
		// Raw tables hold Integer values here, while the String-typed ones in other methods hold
		// text. Both are passed to call unchanged.
		Hashtable properties = new Hashtable();
		properties.put("IdCategoria", categoryId);
		properties.put("Token", Token.getInstance().getValue());
		properties.put("Altura", displayHeight);
		properties.put("Largura", displayWidth);
		
		SoapObject result = call("ListarVideos", properties);
		
		return createListVideosResult(result);
	}
	
	/**
	 * Failures are only logged, never thrown, so the caller continues whether or not the count was
	 * recorded.
	 */
	public synchronized void registerVisualization(int videoId){
		Hashtable properties = new Hashtable();
		properties.put("CodVideo", videoId);
		
		try{
			call("ContVisualizacao", properties);
			Log.i("SASTV", "Visualization of video " + videoId + " registered");
		}catch(Exception ex){
			Log.e("SASTV", "In registerVisualization - SAS: " + ex.getMessage());
		}	
	}
	
	public synchronized ListVideosResult searchVideos(String searchValue) throws Exception{
		Hashtable<String,String> properties = new Hashtable<String,String>();
		properties.put("Texto", searchValue);
		properties.put("Token", Token.getInstance().getValue());
		
		SoapObject result = call("ConsultarVideos", properties);
		
		return createListVideosResult(result);
	}
	
	/**
	 * Builds the request from the table, sends it, and on a timeout calls itself again. With
	 * timeoutCount starting at 0, the first and second timeouts raise it to 1 and then 2 and
	 * retry. The third timeout resets it to 0 and throws, so there are at most three attempts. It
	 * returns null when the response body has no properties.
	 */
	private synchronized SoapObject call(String methodName, Hashtable<String,String> properties) throws Exception{
		SoapObject result = null;
		
		try{
			SoapObject request = new SoapObject(_namespace, methodName);
			
			if(properties != null){
				// Property which holds input parameters
				Iterator<Map.Entry<String, String>> propertiesIterator = properties.entrySet().iterator();
				while (propertiesIterator.hasNext()) {
					Map.Entry<String,String> entry = propertiesIterator.next();
					request.addProperty(entry.getKey(), entry.getValue());
				}
			}
	
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// Uses the .NET-style encoding that ksoap2 provides for ASMX services.
			envelope.dotNet = true;
	
			envelope.setOutputSoapObject(request);
	
			String soapAction = _namespace + methodName;
			
			HttpTransportSE ht = new HttpTransportSE(_url);
			ht.debug = true;
			ht.call(soapAction, envelope);
			// Resets only after a successful send, so earlier timeouts in the same retry chain are
			// forgotten.
			timeoutCount = 0;
	
			// Get the data.
			SoapObject response = (SoapObject) envelope.bodyIn;
			
			Log.i("SASTV", "Call response: " + response);
			if(response.getPropertyCount() > 0)
				result = (SoapObject) response.getProperty(0);
		}catch(SocketTimeoutException stex){
			if(timeoutCount < 2){
				Log.i("SASTV", "The " + methodName + " request timed out. Trying to send again... Count: " + timeoutCount);
				++timeoutCount;
				// The recursive call re-enters the same monitor. It rebuilds the whole request and
				// envelope from the table.
				result = call(methodName, properties);
			}else{
				timeoutCount = 0;
				
				Log.e("SASTV", "In call - SAS: " + stex.getMessage());
				throw stex;
			}
		}catch(Exception ex){
			Log.e("SASTV", "In call - SAS: " + ex.getMessage());
			throw ex;
		}
		
		return result;
	}
	
	private ListVideosResult createListVideosResult(SoapObject result) throws Exception{
		ListVideosResult listVideosResult;
		
		// A null result from call (an empty response) becomes a null result instead of an empty
		// list.
		if(result == null)
			listVideosResult = null;
		else{
			listVideosResult = new ListVideosResult();
			
			try{
				for(int i = 0, j = result.getPropertyCount(); i < j; ++i) { 
				    SoapObject data = (SoapObject)result.getProperty(i);
				    
				    String id = getPropertyValue(data, "Codigo");
					String title = getPropertyValue(data, "TituloVideo");
					String subtitle = getPropertyValue(data, "SubTitulo");
					String duration = getPropertyValue(data, "Duracao");
					String imageUrl = getPropertyValue(data, "UrlImagem");
		    	    String idVideoYouTube = getPropertyValue(data, "idVideoYouTube");
		    	    String privateUrl = getPropertyValue(data, "UrlVideoPrivado");
		    	    String visualizationAmount = getPropertyValue(data, "NumeroVisualizacoes");
		    	    // The flag is false for anything other than "true" in any letter case,
		    	    // including an empty value.
		    	    Boolean restricted = Boolean.parseBoolean(getPropertyValue(data, "restrito"));
		    	    
		    	    listVideosResult.addVideoData(id, title, subtitle, duration, imageUrl, idVideoYouTube,
		    	    		privateUrl, visualizationAmount, restricted);
				}
			}catch(Exception ex){
				Log.e("SASTV", "In createListVideosResult - SAS: " + ex.getMessage());
				throw ex;
			}
		}
		
		return listVideosResult;
	}
	
	/**
	 * ksoap2 renders an empty element as the text anyType{}. It is mapped to an empty string so
	 * that callers see "" instead.
	 */
	private String getPropertyValue(SoapObject properties, String propertyName){
		String value = properties.getProperty(propertyName).toString();
		
		if(value.equals("anyType{}")){
			value = "";
		}
		
		return value;
	}	
}
