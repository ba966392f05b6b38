/*
 * Shares web-page links to a WeChat chat or the timeline through the API handle held by
 * MyApplication, and provides helpers to download and compress images. When a share image URL is
 * given, initNetWorkImage downloads it off the main thread with getLocalOrNetBitmap and shrinks it
 * with bitmap2Bytes toward 32 KB. The send then happens in the callback on the main thread.
 * Without an image, the app logo becomes the thumbnail and the request is sent at once.
 * MyApplication.getApi must be non-null, which requires the application's gated setup to have run.
 */
package cn.tellazo.hdzx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tellazo.base.utils.UIUtil;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShareUtil {
    private ShareUtil(){}

    /**
     * Sends to a single chat (WXSceneSession). description is cut to its first 60 chars, so 75
     * characters become 60, and it must not be null because length() is called on it. title and
     * share_url are used as given.
     */
    public void sendMessage(String title ,String description,String share_url,String share_image){
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = share_url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description.length()>60?description.substring(0,60):description;
        if(TextUtils.isEmpty(share_image)){
            Bitmap thumb = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.logo);
            msg.thumbData= UIUtil.bmpToByteArray(thumb,true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds, as text, serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;//0：好友列表  1：朋友圈    2：收藏
            req.scene=SendMessageToWX.Req.WXSceneSession;
            MyApplication.getApi().sendReq(req);
        }else {
            // The request is built and sent in the callback, after the download finishes. A null
            // result from a failed download or decode falls back to the logo thumbnail.
            initNetWorkImage(share_image,new ImageUploadResult() {

                @Override
                public void onResultBitmap(byte[] bmp) {
                    if (bmp == null) {
                        Bitmap b = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.logo);
                        msg.thumbData = UIUtil.bmpToByteArray(b, true);
                    } else {
                        msg.thumbData = bmp;
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;//0：好友列表  1：朋友圈    2：收藏
                    req.scene=SendMessageToWX.Req.WXSceneSession;
                    MyApplication.getApi().sendReq(req);
                }
            });
        }





    }


    /**
     * Same flow as sendMessage but to the timeline scene. title is also cut to 30 characters and
     * description to 60, and neither may be null.
     */
    public void sendCircleFriends(String title ,String description,String share_url,String
            share_image){
        WXWebpageObject webpageObject = new WXWebpageObject();

        webpageObject.webpageUrl = share_url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        if (title.length()>30){
            title = title.substring(0,30);
        }
        msg.title = title;
        if (description.length()>60){
            description = description.substring(0,60);
        }

        msg.description = description;
        msg.description = description.length()>60?description.substring(0,60):description;
        if(TextUtils.isEmpty(share_image)){
            Bitmap thumb = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.logo);
            msg.thumbData= UIUtil.bmpToByteArray(thumb,true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;//0：好友列表  1：朋友圈    2：收藏
            req.scene=SendMessageToWX.Req.WXSceneTimeline;
            MyApplication.getApi().sendReq(req);
        }
                else {
                    // The compressed bytes delivered by the callback go straight into thumbData
                    // before sending.
                    initNetWorkImage(share_image,new ImageUploadResult() {

                        @Override
                        public void onResultBitmap(byte[] bmp) {
                            msg.thumbData = bmp;
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;//0：好友列表  1：朋友圈    2：收藏
                            req.scene=SendMessageToWX.Req.WXSceneTimeline;
                            MyApplication.getApi().sendReq(req);
                        }
                    });
                }
    }


    /**
     * Fetches over HttpURLConnection and decodes the stream; data that is not an image decodes to
     * null. Out-of-memory and I/O errors are printed and also give null. The finally block closes
     * the stream and disconnects whether or not an error occurred.
     */
    public static Bitmap getBitmap(String imageUri) {
        //得到图片内容
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream in = null;

        try {
            //建立一个URL对象
            URL url = new URL(imageUri);

            //打开URL对应的资源输入流
            conn = (HttpURLConnection) url.openConnection();

            conn.setDoInput(true);

            conn.connect();

            in = conn.getInputStream();

            Bitmap b = BitmapFactory.decodeStream(in);

            in.close();

            bitmap = b;

        }

        catch (OutOfMemoryError e) {

            e.printStackTrace();

        }

        catch (IOException e) {

            e.printStackTrace();

        }

        finally {
            if (in != null) {
                try { in.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bitmap;

    }

    /**
     * Reads the whole resource named by the URL into memory in 1024-byte chunks, then decodes the
     * bytes. Any scheme java.net.URL can open works. A bare path with no scheme throws
     * MalformedURLException, which is an IOException, so the result is null, as it is for other
     * read errors or for data BitmapFactory cannot decode.
     */
    public static Bitmap getLocalOrNetBitmap(String picurl) {
        URL m = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        BufferedOutputStream out = null;
        Bitmap bitmap = null;
        try {
            m = new URL(picurl);
            bis = new BufferedInputStream(m.openStream(), 1024);
            byte[] data;
            bos = new ByteArrayOutputStream();
            out = new BufferedOutputStream(bos, 1024);
            copy(bis, out);
            // Flushing moves the last buffered bytes into bos before toByteArray; without it, up
            // to 1024 bytes could be missing from the image data.
            out.flush();
            data = bos.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bis != null) {
                try { bis.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
    }

    /**
     * Copies until read returns -1 and leaves both streams open.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[1024];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }


    //bitmap转换为byte
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxkb) {
        // maxkb is a limit in kilobytes (1024 bytes each). A full-quality PNG is kept if it is small
        // enough; otherwise JPEG is retried at quality 100, 90 and so on down to 20. The loop
        // stops once options reaches 10, so the quality-20 result is returned even if it is still
        // over the limit.
        if (bitmap == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //png类型
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Compress by loop
        int options = 100;
        // With maxkb 32 the limit is 32768 bytes; with 120 it is 122880.
        while (baos.toByteArray().length > maxkb * 1024&&options!=10) {
            // Clean up os
            baos.reset();
            //jpg类型
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // interval 10
            options -= 10;
        }
        return baos.toByteArray();
    }

    //下载网络图片，在后台下载
    public void initNetWorkImage(final String share_image,ImageUploadResult imageUploadResult) {
        new AsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... params) {
                byte[] thumb = null;
                Bitmap bmp = getLocalOrNetBitmap(share_image);
                if (bmp == null) return null;
                thumb = bitmap2Bytes(bmp, 32);
                return thumb;
            }

            @Override
            protected void onPostExecute(byte[] thumb) {
                if(imageUploadResult!=null){
                    imageUploadResult.onResultBitmap(thumb);
                }
            }
        }.execute();
    }

    /**
     * Static variant of initNetWorkImage that compresses toward 120 KB instead of 32 KB.
     */
    public static void initNetWorkTowImage(final String share_image,ImageUploadResult imageUploadResult) {
        new AsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... params) {
                byte[] thumb = null;
                Bitmap bmp = getLocalOrNetBitmap(share_image);
                if (bmp == null) return null;
                thumb = bitmap2Bytes(bmp, 120);
                return thumb;
            }

            @Override
            protected void onPostExecute(byte[] thumb) {
                if(imageUploadResult!=null){
                    imageUploadResult.onResultBitmap(thumb);
                }
            }
        }.execute();
    }

    /**
     * Receives the compressed image bytes, or null when download or decoding failed.
     */
    public interface ImageUploadResult {
        void onResultBitmap(byte[] bmp);
    }


    /**
     * Holder idiom: SHARE_UTIL is created the first time getInstance touches SingleHolder. Class
     * initialization runs once, so the private constructor is called only there.
     */
    private static class SingleHolder{
        private final static ShareUtil SHARE_UTIL = new ShareUtil();
    }

    public static ShareUtil getInstance(){
        return SingleHolder.SHARE_UTIL;
    }

}
