/*
 * Screen that AlarmReceiver opens, carrying the alarm's extras. The name and number fill the
 * labels, imagePath chooses the photo, and videoPath is played only after the call is answered.
 * The completion listener is set in onCreate, so a video that plays to its end closes the screen
 * just as the end button does.
 */
package com.talrero.fakevideocallgirlfriendfakecall.activity;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.talrero.fakevideocallgirlfriendfakecall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The fake incoming call that AlarmReceiver opens: shows the caller; answering plays the caller's
 * video, and ending (or the video's end) closes the call.
 */
public class IncomingCallActivity extends AppCompatActivity implements View.OnClickListener {
    CircleImageView imgCaller;
    TextView txtCallerName, txtCallerNumber;
    VideoView videoView;
    Button btnAnswer, btnEnd;
    String videoPath, imagePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call);
        init();

        videoPath = getIntent().getStringExtra("videoPath");
        imagePath = getIntent().getStringExtra("imagePath");
        txtCallerName.setText(getIntent().getStringExtra("name"));
        txtCallerNumber.setText(getIntent().getStringExtra("number"));
        // An empty imagePath means the contact has no photo, so the bundled user drawable is
        // shown; otherwise the file is decoded from its path.
        if (imagePath.equals("")) {
            imgCaller.setImageResource(R.drawable.user);
        } else {
            imgCaller.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }

        btnAnswer.setOnClickListener(this);
        btnEnd.setOnClickListener(this);
        // This listener is registered before any video is set, so it fires for whichever video
        // answering starts.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
    }

    private void init() {
        imgCaller = findViewById(R.id.imgCaller);
        txtCallerName = findViewById(R.id.txtCallerName);
        txtCallerNumber = findViewById(R.id.txtCallerNumber);
        videoView = findViewById(R.id.videoView);
        btnAnswer = findViewById(R.id.btnAnswer);
        btnEnd = findViewById(R.id.btnEnd);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAnswer:
                // Hiding the answer button means a second tap cannot restart the video.
                btnAnswer.setVisibility(View.GONE);
                // With no video, the call stays open with nothing playing until end is tapped.
                if (!videoPath.equals("")) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(videoPath);
                    videoView.start();
                }
                break;
            case R.id.btnEnd:
                finish();
                break;
        }
    }
}
