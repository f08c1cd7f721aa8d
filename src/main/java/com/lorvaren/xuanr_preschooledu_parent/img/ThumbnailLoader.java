/*
 * Background job that catches ImageStore.thumbnails up with ImageStore.imagePaths. Starting at
 * loadIndex, it decodes each pending path, appends the bitmap, and saves it through
 * ImageFiles.saveBitmap under the file's base name. After each path it sends a what-1 message so
 * the grid redraws, and it sends a final message once the index reaches the list size.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.IOException;

class ThumbnailLoader implements Runnable {

    final ImageGridAdapter adapter;

    ThumbnailLoader(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The size is read again on every pass, so paths added while the job runs are also
        // processed. An IOException skips that path without adding a thumbnail.
        while (ImageStore.loadIndex != ImageStore.imagePaths.size()) {
            try {
                String path = (String) ImageStore.imagePaths
                        .get(ImageStore.loadIndex);
                System.out.println(path);
                // 通过路径取得bitmap对象
                Bitmap bitmap = ImageStore.decodeSampledBitmap(path);
                // 将图片添加进入bitmap List
                ImageStore.thumbnails.add(bitmap);
                // 将该张图片存入ImageFiles
                // 截取path的文件名中.前面的内容
                String photoName = path.substring(path.lastIndexOf("/") + 1,
                        path.lastIndexOf("."));
                ImageFiles.saveBitmap(bitmap, photoName + "");
                // Advances after the decode and save; a failed decode or save also advances below.
                ImageStore.loadIndex++;
                Message message = new Message();
                message.what = 1;
                adapter.handler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                ImageStore.loadIndex++;
            }
        }
        // 在读取完所有图片时，仍发送一条消息，为了刷新界面
        Message message = new Message();
        message.what = 1;
        adapter.handler.sendMessage(message);
    }
}
