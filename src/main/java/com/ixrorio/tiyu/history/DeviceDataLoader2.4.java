package com.ixrorio.tiyu.history;

import androidx.annotation.RequiresApi;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.config.BleConfig;
import com.ixrorio.tiyu.db.met.MetteInfoDaoUtils;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ParcelUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceDataLoader2 {
    private static String LOG_TAG = "### LOADING_DEVICE_DATA ==> [ BASE_INFO ]";

    /**
     * Each store feeds the branch of its type, whatever the field name: heartRateDao holds a
     * SportsInfoManager and backs "Step", heartRateDao2 backs "HeartRate", and stepDao holds a
     * BloodSugarManager and backs "BloodSugar".
     */
    private com.ixrorio.tiyu.db.calorie.SportsInfoManager heartRateDao;
    private com.ixrorio.tiyu.db.sleep.SleepInfoDaoUtils sleepDao;
    private com.ixrorio.tiyu.db.heartrate.HeartRateManager heartRateDao2;
    private com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao bloodOxygenDao;
    private com.ixrorio.tiyu.db.bloodpressure.BloodPressureManager bloodPressureDao;
    private com.ixrorio.tiyu.db.bloodsugar.BloodSugarManager stepDao;
    private com.ixrorio.tiyu.db.pressure.PressureInfoDaoUtils pressureDao;
    private MetteInfoDaoUtils metDao;
    private com.ixrorio.tiyu.db.messagelist.MessageListManager messageListDao;
    /**
     * Matched against type names such as "Step" and "Met" in loadHistoryDates to pick which
     * history to queue.
     */
    private String currentDate = "";
    private List<com.ixrorio.tiyu.db.met.MetteInfoBean> metRecords = new ArrayList<>();
    private List<com.ixrorio.tiyu.db.calorie.SportsInfoBean> bloodPressureList = new ArrayList<>();
    private List<com.ixrorio.tiyu.db.heartrate.HeartRateRecord> heartRateRecords = new ArrayList<>();
    /**
     * Raised by 2 in every e() body queued by loadHistoryDates and published as refresh progress.
     */
    private int failureCount;

    // Writes raw bytes to the stored BLE device; the result is ignored.
    private static void writeToDevice(byte[] data) {
        // The stored object must be a BleDevice; any other type fails this cast.
        BleDevice device = (BleDevice) ParcelUtils.readObject(AppApplication.instance);
        BleManager.getInstance().write(device, BleConfig.SERVICE_UUID.toString(), BleConfig.WRITE_UUID.toString(), data, new BleWriteCallback() {
            @Override
            public void onWriteFailure(BleException exception) {}

            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {}
        });
    }

    // Queues a history request for every valid date of the current data type and,
    // after the last MET date, a weather sync task.
    @RequiresApi(api = 24)
    private void loadHistoryDates(List historyDateList) {
        LogUtils.logInfo(LOG_TAG, "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        for (int i = 0; i < historyDateList.size(); i++) {
            // Each entry must be a HashMap with Integer values under "year", "month" and "day". A
            // missing key throws NullPointerException on unboxing; any other value type throws
            // ClassCastException.
            Map map = (HashMap) historyDateList.get(i);
            int year = (int) map.get("year");
            int month = (int) map.get("month");
            int day = (int) map.get("day");
            // Index of the last entry in historyDateList, the same on every pass. Only the MET
            // branch uses it, to queue the weather task once, tied to the last date. With an empty
            // list the loop never runs, so no weather task is queued and finishSync is not reached
            // from here.
            int metLastIndex = historyDateList.size() - 1;
            LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [ValidHistoryDates] {" + currentDate + "} 获取有效日期:" + String.format("%02d-%02d-%02d", year, month, day) + " / " + historyDateList.size());
            // currentDate holds a data type name, not a date. Each branch reads only that type's
            // store and queues only that type's request. A name matching no branch queues nothing,
            // and only h() below can run.
            if ("Step".equals(currentDate)) {
                // %02d pads to at least two digits: year 2024, month 3, day 7 give "2024-03-07".
                // The same string goes to the request method when the task runs.
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                // The last index comes from queryAll().size() but is applied to queryList(). Both
                // must return lists of the same length, or get() reads a different entry or
                // throws.
                int stepDateLength = heartRateDao.queryAll().size();
                if (heartRateDao != null && stepDateLength > 0) {
                    List<com.ixrorio.tiyu.db.calorie.SportsInfoBean> stepList = heartRateDao.queryList();
                    int stepLastDate = stepDateLength - 1;
                    String lastStepDate = stepList.get(stepLastDate).getDate();
                    // With stored step records, a date is queued only when
                    // isEndAfterStart(selectDate, lastStepDate, sdfD) holds. With none, the else
                    // branch queues every date.
                    if (DateUtil.isEndAfterStart(selectDate, lastStepDate, DateUtil.sdfD)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                            @Override
                            public void d() {
                                requestStepAndSleepHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void e() {
                                // Each e() body in this method adds 2 and passes the sum to
                                // setRefreshProgressCount; the log shows it with a % sign. Twelve
                                // such calls take it from 0 to 24. Nothing here caps it at 100.
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取步数历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                } else {
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                        @Override
                        public void d() {
                            requestStepAndSleepHistory(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void e() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取步数历史数据>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                        }
                    });
                }

                // Sleep has its own check with no else. With stored sleep records and a passing
                // date, requestStepAndSleepHistory is queued a second time for the same date. With
                // an empty sleep store this block adds nothing.
                int sleepDateLength = sleepDao.queryAll().size();
                if (sleepDao != null && sleepDateLength > 0) {
                    List<com.ixrorio.tiyu.db.sleep.SleepInfoBean> sleepList = sleepDao.queryList();
                    int sleepLastDate = sleepDateLength - 1;
                    String lastSleepDate = sleepList.get(sleepLastDate).getDate();
                    if (DateUtil.isEndAfterStart(selectDate, lastSleepDate, DateUtil.sdfD)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                            @Override
                            public void d() {
                                requestStepAndSleepHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void e() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取步数历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                }

            } else if ("HeartRate".equals(currentDate)) {
                // Every remaining type has the same shape: with stored records, only dates passing
                // isEndAfterStart against the last stored date are queued; with none, every date
                // is queued.
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                int hearRateDateLength = heartRateDao2.queryAll().size();
                if (heartRateDao2 != null && hearRateDateLength > 0) {
                    List<com.ixrorio.tiyu.db.heartrate.HeartRateRecord> heartRateList = heartRateDao2.queryList();
                    int heartRateLastDate = hearRateDateLength - 1;
                    String lastHeartRateDate = heartRateList.get(heartRateLastDate).getDate();
                    if (DateUtil.isEndAfterStart(selectDate, lastHeartRateDate, DateUtil.sdfD)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                            @Override
                            public void d() {
                                requestHeartRateHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void e() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取心率历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                } else {
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                        @Override
                        public void d() {
                            requestHeartRateHistory(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void e() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取心率历史数据>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                        }
                    });
                }
            } else if ("BloodOxygen".equals(currentDate)) {
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                int oxygenDateLength = bloodOxygenDao.queryAll().size();
                if (bloodOxygenDao != null && oxygenDateLength > 0) {
                    List<com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDayBean> oxygenList = bloodOxygenDao.queryList();
                    int oxygenLastDate = oxygenDateLength - 1;
                    String lastOxygenDate = oxygenList.get(oxygenLastDate).getDate();
                    if (DateUtil.isEndAfterStart(selectDate, lastOxygenDate, DateUtil.sdfD)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                            @Override
                            public void d() {
                                requestOxygenHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void e() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取血氧历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                } else {
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                        @Override
                        public void d() {
                            requestOxygenHistory(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void e() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取血氧历史数据>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                        }
                    });
                }
            } else if ("BloodPressure".equals(currentDate)) {
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                int bloodPressureDateLength = bloodPressureDao.queryAll().size();
                if (bloodPressureDao != null && bloodPressureDateLength > 0) {
                    List<com.ixrorio.tiyu.db.bloodpressure.BloodPressureRecord> bloodPressureList = bloodPressureDao.queryList();
                    int bloodPressureLastTime = bloodPressureDateLength - 1;
                    String lastBloodPressureDate = bloodPressureList.get(bloodPressureLastTime).getDate();
                    if (DateUtil.isEndAfterStart(selectDate, lastBloodPressureDate, DateUtil.sdfD)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                            @Override
                            public void d() {
                                requestBloodPressureHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void e() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取血压历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                } else {
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                        @Override
                        public void d() {
                            requestBloodPressureHistory(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void e() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取血压历史数据>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                        }
                    });
                }
            } else if ("BloodSugar".equals(currentDate)) {
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                int bloodSugarDateLength = stepDao.queryAll().size();
                if (stepDao != null && bloodSugarDateLength > 0) {
                    List<com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord> bloodSugarList = stepDao.queryList();
                    int bloodSugarLastTime = bloodSugarDateLength - 1;
                    String lastBloodSugarDate = bloodSugarList.get(bloodSugarLastTime).getDate();
                    if (DateUtil.isEndAfterStart(selectDate, lastBloodSugarDate, DateUtil.sdfD)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                            @Override
                            public void d() {
                                requestBloodSugarHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void e() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取血糖历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                } else {
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                        @Override
                        public void d() {
                            requestBloodSugarHistory(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void e() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取血糖历史数据>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                        }
                    });
                }
            } else if ("Pressure".equals(currentDate)) {
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                int pressureDateLength = pressureDao.queryAll().size();
                if (pressureDao != null && pressureDateLength > 0) {
                    List<com.ixrorio.tiyu.db.pressure.PressureInfoBean> pressureList = pressureDao.queryList();
                    int pressureLastTime = pressureDateLength - 1;
                    String lastPressureDate = pressureList.get(pressureLastTime).getDate();
                    if (DateUtil.isEndAfterStart(selectDate, lastPressureDate, DateUtil.sdfD)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                            @Override
                            public void d() {
                                requestPressureHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void e() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取压力历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                } else {
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                        @Override
                        public void d() {
                            requestPressureHistory(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void e() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取压力历史数据>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                        }
                    });
                }
            } else if ("Met".equals(currentDate)) {
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                int metDateLength = metDao.queryAll().size();
                // MET uses the same date check, but each of its three paths also tests for the
                // last entry, since the weather task depends on it.
                if (metDao != null && metDateLength > 0) {
                    List<com.ixrorio.tiyu.db.met.MetteInfoBean> metList = metDao.queryList();
                    int metLastTime = metDateLength - 1;
                    String lastMetDate = metList.get(metLastTime).getDate();
                    if (DateUtil.isEndAfterStart(selectDate, lastMetDate, DateUtil.sdfD)) {
                        // The loop index i changes on every pass and so cannot be captured by the
                        // anonymous task. finalI holds this pass's index so e() can compare it
                        // with metLastIndex.
                        int finalI = i;
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                            @Override
                            public void d() {
                                requestMetHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void e() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取梅脱历史记录> [compareTime] progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                                LogUtils.logInfo(LOG_TAG, "梅脱 - HISTORY_TYPE_MET - metLastIndex = " + metLastIndex + " / finalI = " + finalI);
                                // Only the last date's e() body adds the weather task, so it is
                                // added from within that body rather than from the loop itself.
                                if (finalI == metLastIndex) {
                                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                        @Override
                                        public void d() {
                                            boolean isGpsOpen = AppTools.isGpsEnabled(AppApplication.instance);
                                            if (isGpsOpen) {
                                                AppTools.requestLocation(AppApplication.instance, (longitude, latitude, isRequestPermissions) -> {
                                                    // Both coordinates must be positive. A fix with a
                                                    // southern latitude or western longitude, e.g.
                                                    // latitude -33.9, takes the else path just like a
                                                    // refused permission, and no weather is requested.
                                                    if (isRequestPermissions && longitude > 0 && latitude > 0) {
                                                        LogUtils.logInfo(LOG_TAG, " <获取天气信息  3333333333> isRequestPermissions:" + isRequestPermissions + " / latitude:" + latitude + " / longitude:" + longitude);
                                                        // requestWeatherBriefCondition runs on a new thread
                                                        // started here, so the location callback returns
                                                        // without waiting for it.
                                                        new Thread(() -> requestWeatherBriefCondition(latitude, longitude)).start();
                                                    } else {
                                                        // Without permission or positive coordinates, the
                                                        // only action is h() on the current task, when the
                                                        // queue has one.
                                                        if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                            TaskQueue.getInstance().getCurrentTask().h();
                                                        }
                                                    }
                                                });
                                            } else {
                                                // With GPS off no location is requested at all; only
                                                // h() is called on the current task, if any.
                                                if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                    TaskQueue.getInstance().getCurrentTask().h();
                                                }
                                            }
                                        }

                                        @Override
                                        public void e() {
                                            failureCount = failureCount + 2;
                                            LogUtils.logInfo(LOG_TAG, " <同步天气信息> finishTask  progress loading ---> " + failureCount + "%");
                                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                                            // In this method finishSync is reached only through a
                                            // weather task's e() body. Types other than "Met"
                                            // never queue one here.
                                            finishSync("");
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        // When the last date fails the date check, no MET task exists for it to
                        // hang from, so the weather task is queued straight from the loop instead.
                        if (i == metLastIndex) {
                            TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                @Override
                                public void d() {
                                    boolean isGpsOpen = AppTools.isGpsEnabled(AppApplication.instance);
                                    if (isGpsOpen) {
                                        AppTools.requestLocation(AppApplication.instance, (longitude, latitude, isRequestPermissions) -> {
                                            if (isRequestPermissions && longitude > 0 && latitude > 0) {
                                                LogUtils.logInfo(LOG_TAG, " <获取天气信息  444444> isRequestPermissions:" + isRequestPermissions + " / latitude:" + latitude + " / longitude:" + longitude);
                                                new Thread(() -> requestWeatherBriefCondition(latitude, longitude)).start();
                                            } else {
                                                if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                    TaskQueue.getInstance().getCurrentTask().h();
                                                }
                                            }
                                        });
                                    } else {
                                        if (TaskQueue.getInstance().getCurrentTask() != null) {
                                            TaskQueue.getInstance().getCurrentTask().h();
                                        }
                                    }
                                }

                                @Override
                                public void e() {
                                    failureCount = failureCount + 2;
                                    LogUtils.logInfo(LOG_TAG, " <同步天气信息> finishTask  progress loading ---> " + failureCount + "%");
                                    DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                                    finishSync("");
                                }
                            });
                        }
                    }
                } else {
                    // With no stored MET records every date is queued, and the last one's e() body
                    // again adds the weather task.
                    int finalI = i;
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                        @Override
                        public void d() {
                            requestMetHistory(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void e() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取梅脱历史记录>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            LogUtils.logInfo(LOG_TAG, "梅脱 - HISTORY_TYPE_MET - metLastIndex = " + metLastIndex + " / finalI = " + finalI);
                            if (finalI == metLastIndex) {
                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                    @Override
                                    public void d() {
                                        boolean isGpsOpen = AppTools.isGpsEnabled(AppApplication.instance);
                                        if (isGpsOpen) {
                                            AppTools.requestLocation(AppApplication.instance, (longitude, latitude, isRequestPermissions) -> {
                                                if (isRequestPermissions && longitude > 0 && latitude > 0) {
                                                    LogUtils.logInfo(LOG_TAG, " <获取天气信息  11111111111111111> isRequestPermissions:" + isRequestPermissions + " / latitude:" + latitude + " / longitude:" + longitude);
                                                    new Thread(() -> requestWeatherBriefCondition(latitude, longitude)).start();
                                                } else {
                                                    if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                        TaskQueue.getInstance().getCurrentTask().h();
                                                    }
                                                }
                                            });
                                        } else {
                                            if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                TaskQueue.getInstance().getCurrentTask().h();
                                            }
                                        }
                                    }

                                    @Override
                                    public void e() {
                                        failureCount = failureCount + 2;
                                        LogUtils.logInfo(LOG_TAG, " <同步天气信息> finishTask  progress loading ---> " + failureCount + "%");
                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                                        finishSync("");
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
        // Runs once, after every task for the list has been added. h() is called only when the
        // queue reports a current task.
        if (TaskQueue.getInstance().getCurrentTask() != null) {
            TaskQueue.getInstance().getCurrentTask().h();
        }
    }

}
