/*
 * Shows a modal alert with a fixed title and an OK button, built on the context that ContextAccess
 * returns. The static show helpers build a new dialog for each message and display it at once. The
 * instance form lets the message be set, or changed, before show is called.
 */
package com.valmeto.sastv.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.valmeto.sastv.R;
import com.valmeto.sastv.util.ContextAccess;

public class AttentionMessage {
	private Context context;
	private AlertDialog alertDialog;

	/**
	 * The message is looked up through the context that was captured at construction.
	 */
	public static void show(int resourceStringID){
		AttentionMessage attentionMessage = new AttentionMessage();
		attentionMessage.setMessage(resourceStringID);
		attentionMessage.show();
	}
	
	public static void show(String message){
		AttentionMessage attentionMessage = new AttentionMessage(message);
		attentionMessage.show();
	}
	
	public AttentionMessage(){
		// Starts with an empty message, which setMessage is expected to replace before show.
		this("");
	}
	
	public AttentionMessage(String message){
		context = ContextAccess.getInstance().getCurrentContext();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.attention);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		alertDialog = builder.create();
	}
	
	public void setMessage(int resourceStringID){
		// Throws if the id does not name a string resource.
		Resources resources = context.getResources();
		String newMessage = resources.getString(resourceStringID);

		setMessage(newMessage);
	}
	
	public void setMessage(String newMessage){
		alertDialog.setMessage(newMessage);
	}
	
	public void show(){
		alertDialog.show();
	}	
}
