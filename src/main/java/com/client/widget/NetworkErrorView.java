package com.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.ui.res.R;

public class NetworkErrorView extends RelativeLayout
{
	public Button reloadButton;
	public ImageView errorImage;
	public TextView errorTitle;

	public NetworkErrorView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(R.layout.view_network_err, this);
		reloadButton = (Button) view.findViewById(R.id.reloadPageBtn);
		errorImage = (ImageView) view.findViewById(R.id.net_error_img);
		errorTitle = (TextView) view.findViewById(R.id.net_error_title);
	}
}
