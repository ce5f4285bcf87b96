/*
 * Maps a numeric order status code from the server to the Chinese label shown to users, using one
 * switch with a fallback label for unknown codes.
 */
package banni.mrsun.com.mjb.config;

public class OrderStausConfig {
    public static String getStatus(int status) {
        // This default label is kept for any code outside the listed cases, for example 9, 11, or
        // any negative code other than -99.
        String Status = "异常单";
        // Case order does not matter because each case is matched by equality alone. The known
        // codes are 0 to 8, 10, 15, 88, 89 and -99.
        switch (status) {
            case 10:
                Status = "衣服到达学校服务点";
                break;
            case 0:
                Status = "等待取件";
                break;
            case 1:
                Status = "取件成功";
                break;
            case 2:
                Status = "配送员取件成功";
                break;
            case 3:
                Status = "衣服已经入厂";
                break;
            case 4:
                Status = "衣服已经出厂";
                break;
            case 5:
                Status = "任务手开始配送";
                break;
            case 6:
                Status = "配送成功";
                break;
            case 7:
                Status = "用户已签收";
                break;
            case 8:
                Status = "配送失败,将重新配送";
                break;
            case -99:
                Status = "待付款";
                break;
            case 88:
                Status = "订单已撤销";
                break;
            case 89:
                Status = "衣服反洗";
                break;
            case 15:
                Status = "服务站确认收件";
                break;
        }
        return Status;
    }
}
