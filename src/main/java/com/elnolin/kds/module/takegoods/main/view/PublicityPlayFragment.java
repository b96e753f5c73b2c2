/*
 * Alternates on one screen between a rotating image banner and a promotional video stored on the
 * device. Playback starts in initEvents: startVideo looks up the configured video's local file and
 * plays it, or fades the banner in when no file exists. Completion or a playback error fades the
 * banner back in and queues another attempt after 15 seconds per image; the prepared callback
 * fades the banner out. isStop and status together decide whether onResume or setStatus restarts a
 * suspended video. EventBus events mute or unmute the sound and ask the presenter for file
 * updates, and a finished download starts playback again.
 */
package com.elnolin.kds.module.takegoods.main.view;

import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.event.PlayEvent;
import com.elnolin.kds.lib.entity.event.UpdateFileEvent;
import com.elnolin.kds.module.takegoods.di.component.DaggerPublicityPlayComponent;
import com.elnolin.kds.module.takegoods.main.contract.PublicityPlayContract;
import com.elnolin.kds.module.takegoods.main.presenter.PublicityPlayPresenter;
import com.elnolin.kds.module.takegoods.utils.StorageUtils;
import com.elnolin.kds.module.takegoods.widget.Banner;
import com.elnolin.kds.module.takegoods.widget.DownLoadFilesTask;
import com.elnolin.kds.module.takegoods.widget.IFileDownloadListener;

import comm.example.strugglefu.moduletakegoods.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 首页轮播界面
 */
public class PublicityPlayFragment extends BaseMvpFragment<PublicityPlayPresenter> implements
        PublicityPlayContract.View, IFileDownloadListener {

    Banner mBanner;

    VideoView mVideoView;

    /**
     * Holds the delayed startVideoTask queued by showBanner; onDestroy and setStatus(0) remove it.
     */
    private Handler mHandler;
    /**
     * @描述 是否失去焦点
     */
    private boolean isStop;
    /**
     * Set in onPrepared and used only to change volume; stays null until a video has been
     * prepared.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Created by the first downVideo call and reused after that; cancelled in onDestroy.
     */
    private DownLoadFilesTask mDownLoadFilesTask;
    TextView tvDownloadProgress;

    /**
     * @描述 更新视频路径
     */
    String videoPath = null;

    /**
     * Banner image addresses, refilled in place by initBanner; its size also sets how long the
     * banner stays before the next video attempt.
     */
    private List<String> images = new ArrayList<>();

    /**
     * 1 lets onResume restart a suspended video; setStatus changes it, and 0 keeps playback
     * suspended.
     */
    private int status = 1;

    /**
     * 开启任务
     */
    private Runnable startVideoTask = new Runnable() {
        @Override
        public void run() {
            // The task runs after a delay, so the host activity may be gone or finishing by then;
            // nothing is started in that case.
            if (null == getActivity() || getActivity().isFinishing()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startVideo();
                }
            });
        }
    };

    @Override
    public void downVideo(String videoUrl) {
        if (mDownLoadFilesTask == null) {
            mDownLoadFilesTask = new DownLoadFilesTask(this);
        }
        // Downloads the address into the local path that StorageUtils derives from it, the same
        // path initVideoPath later checks; results come back through the IFileDownloadListener
        // callbacks below.
        mDownLoadFilesTask.execute(videoUrl,
                StorageUtils.getVideoPath(videoUrl));
    }

    @Override
    public void change() {
        // Rebuilds the banner list only while the fragment is visible.
        if (isVisible()) {
            initBanner();
        }
    }


    private void startVideo() {
        // The path is looked up again on every attempt, so a newly downloaded or removed file
        // takes effect on the next call.
        initVideoPath();
        if (videoPath == null) {
            showBanner();
            return;
        }

        // Exceptions thrown while setting the source are only logged; failures during playback
        // reach the error listener instead.
        try {
            Uri uri = Uri.parse(videoPath);
            mVideoView.setVideoURI(uri);
            mVideoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showBanner() {
        // When the banner is already shown, the running fade and the queued retry are left alone,
        // so repeated completion or error calls don't queue more retries.
        if (mBanner.getVisibility() == View.VISIBLE) {
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        // Starts transparent so the animation below fades it in over 500 ms.
        mBanner.setAlpha(0);
        // Auto-scrolling needs two or more images; a single image stays still.
        if (images.size() > 1) {
            mBanner.startAutoPlay();
        } else {
            mBanner.stopAutoPlay();
        }

        // 每张图片展示15秒后再播放视频
        mHandler.postDelayed(startVideoTask, 15 * images.size() * 1000);

        // The retry queued above waits 15 s per image; for example, 4 images delay the next
        // startVideo by 60,000 ms.
        ValueAnimator ani = ValueAnimator.ofFloat(0f, 1f);
        ani.setDuration(500).start();
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                mBanner.setAlpha(value);
            }
        });
    }

    private void initVideoPath() {
        // Only a file already present on the device counts; a configured address that has not been
        // downloaded leaves the video slot empty.
        String videoUrl = KdsServiceManager.getConfigService().getPickVideo();
        if (StorageUtils.isExitVideo(videoUrl)) {
            videoPath = StorageUtils.getVideoPath(videoUrl);
        } else {
            // Without a local file the stored video entry is dropped, and the null path sends
            // startVideo to the banner.
            SharedPreferences.PickAdvertising.remove("PICK_ADVERTISING_VIDEO");
            videoPath = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard stops a recreated view from registering the same subscriber twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.take_fragment_publicity_play_view;
    }

    @Override
    public void initVariables() {
        mHandler = new Handler();
    }

    @Override
    public void initViews() {
        mBanner = getRootView().findViewById(R.id.image_banner);
        mVideoView = getRootView().findViewById(R.id.video_view);
        tvDownloadProgress = getRootView().findViewById(R.id.tv_download_progress);
    }

    @Override
    public void initEvents() {
        /**
         * 播放完成
         */
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showBanner();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener, and showBanner runs only once here.
                ToastUtils.showShortSafeError(mContext.getString(R.string.play_fail));
                showBanner();
                return true;
            }
        });

        /**
         * 设置媒体数据
         */
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // The player is only available once prepared; the volume methods depend on this
                // reference.
                mMediaPlayer = mp;
                dismissBanner();
            }
        });
        // First playback attempt; the listeners above are set before it so that completion, error
        // and prepare callbacks are not missed.
        mVideoView.requestFocus();
        startVideo();
    }

    private void dismissBanner() {
        mBanner.stopAutoPlay();
        ValueAnimator ani = ValueAnimator.ofFloat(1f, 0f);
        ani.setDuration(500).start();
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                mBanner.setAlpha(value);
                // The fade hides the banner only on reaching 0, the animator's last value;
                // showBanner then sees it as not visible and can fade it in again.
                if (value == 0) {
                    mBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayOnEvent(PlayEvent event) {
        if (event.isPlay) {
            resumeVideoVoice();
        } else {
            pauseVideoVoice();
        }
    }

    /**
     * 暂停声音
     */
    public void pauseVideoVoice() {
        if (mMediaPlayer != null) {
            // Volume changes only for a prepared video that is playing; otherwise the event is
            // ignored.
            if (mVideoView.isPlaying()) {
                mMediaPlayer.setVolume(0f, 0f);
            }
        }
    }

    /**
     * 恢复声音
     */
    public void resumeVideoVoice() {
        if (mMediaPlayer != null) {
            if (mVideoView.isPlaying()) {
                mMediaPlayer.setVolume(1f, 1f);
            }
        }
    }

    @Override
    public void initInject() {
        DaggerPublicityPlayComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        initBanner();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for file updates on every resume; the video is restarted only if onStop or
        // setStatus(0) suspended it and status is 1.
        mPresenter.getFile(1);
        if (isStop) {
            if (status == 1) {
                startVideo();
                isStop = false;
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The video is marked suspended only when a path was in use, so onResume does not restart
        // playback that never began.
        if (videoPath != null) {
            mVideoView.suspend();
            isStop = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued retry, stops a running download and unregisters from EventBus, so no
        // callback reaches a destroyed fragment.
        if (mHandler != null) {
            mHandler.removeCallbacks(startVideoTask);
        }

        if (mDownLoadFilesTask != null) {
            mDownLoadFilesTask.cancel(true);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initBanner() {
        List<String> defaultImgs;
        List<String> imgs = null;
        // Resource array used when the configuration holds no image list.
        defaultImgs = Arrays.asList(getResources().getStringArray(R.array.take_url2));
        String imgsString = KdsServiceManager.getConfigService().getPickPickture();
        if (EmptyUtils.isNotEmpty(imgsString)) {
            // The configuration stores the list as a JSON array of strings.
            imgs = JSON.parseArray(imgsString, String.class);
        }
        images.clear();
        // A missing or empty parsed list falls back to the resource defaults.
        if (EmptyUtils.isNotEmpty(imgs)) {
            images.addAll(imgs);
        } else {
            images.addAll(defaultImgs);
        }
        mBanner.setImages(images);
        initVideoView();
    }

    private void initVideoView() {
    }


    @Override
    public void onDownloadStart() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateFileEvent event) {
        // Only update types 0 and 1 go to the presenter; other values are ignored.
        if (event.updateType == 0 || event.updateType == 1) {
            mPresenter.getFile(event.updateType);
        }
    }

    @Override
    public void onProgressUpdate(String uri, String resultUri, int progress) {

    }

    @Override
    public void onDownloadSuccess(String preUri, String pathUri) {
        // Plays the newly stored file right away on the UI thread; skipped if the activity is gone
        // or finishing.
        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startVideo();
            }
        });
    }

    @Override
    public void onDownloadError(String uri, String erroMsg) {
    }

    public void setStatus(int status) {
        this.status = status;
        // Status 0 suspends the video and drops a pending retry; status 1 restarts it, as onResume
        // does. Before initViews there is nothing to stop or start.
        if (mVideoView == null) {
            return;
        }
        if (status == 0) {
            mHandler.removeCallbacks(startVideoTask);
            mVideoView.suspend();
            isStop = true;
        } else if (isStop) {
            startVideo();
            isStop = false;
        }
    }
}
