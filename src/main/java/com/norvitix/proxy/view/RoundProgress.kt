/*
 * Draws a square progress ring: a full background circle, then a gradient arc from 12 o'clock
 * whose sweep follows progress, a 0..100 value. progress is set either by setProgress, scaled by
 * max, or by startProgressAnimation, which moves it on the main thread once per millisecond tick.
 * Each change calls postInvalidate, and onDraw recomputes the geometry from the current size every
 * frame.
 */
package com.norvitix.proxy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.norvitix.proxy.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RoundProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int? = 0
) : View(context, attrs, defStyle!!) {

    private var bgColor = 0
    private var roundWidth = 0f
    private var max = 0
    private var progressColor = intArrayOf()
    private var progress = 0f
    private var bgPaint: Paint? = null
    private var progressPaint: Paint? = null
    private var disposable: Disposable? = null
    /**
     * Canvas angles run clockwise from 3 o'clock, so -90 starts the arcs and the gradient at 12
     * o'clock.
     */
    private var startAngle = -90f
    private var currentAngle = 0f
    private var radius = 0
    private var center = 0
    /**
     * Counts up by one per onDraw toward progress and places the marker drawn in drawProgress.
     */
    private var currentProgress = .0f

    init {
        val progressAt =
            context.obtainStyledAttributes(attrs, R.styleable.RoundProgress)
        bgColor = progressAt.getColor(
            R.styleable.RoundProgress_bgColor,
            Color.parseColor("#1A22ACB3")
        )
        roundWidth = progressAt.getDimension(R.styleable.RoundProgress_roundWidth, 5f)
        max = progressAt.getInteger(R.styleable.RoundProgress_max, 100)
        progressColor = intArrayOf(
            Color.parseColor("#FF13C714"),
            Color.parseColor("#FF13C714"),
            Color.parseColor("#00000000")
        )
        // Recycled after reading; initPaint runs later because both paints need bgColor and
        // roundWidth.
        progressAt.recycle()
        initPaint()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val size = width.coerceAtMost(height)
        setMeasuredDimension(size, size)
    }

    private fun initPaint() {

        bgPaint = Paint()

        bgPaint!!.apply {
            style = Paint.Style.STROKE//只描边，不填充
            isAntiAlias = true//去锯齿
            color = bgColor
            strokeWidth = roundWidth

        }

        progressPaint = Paint()

        progressPaint!!.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = roundWidth
        }

    }

    override fun onDraw(canvas: Canvas) {
        center = width.coerceAtMost(height) / 2
        // The stroke straddles the path, so the radius is pulled in by half its width: 200 px with
        // a 5 px ring gives center 100 and radius 97.
        radius = (center - roundWidth / 2).toInt()
        val oval = RectF(
            (center - radius).toFloat(),
            (center - radius).toFloat(),
            (center + radius).toFloat(),
            (center + radius).toFloat()
        )
        canvas.drawArc(oval, startAngle, 360f, false, bgPaint!!)
        drawProgress(canvas, oval)
        // Drawn after drawProgress because that call sets currentAngle and installs the gradient
        // shader on progressPaint.
        canvas.drawArc(oval, startAngle, currentAngle, false, progressPaint!!)
        // Each frame advances currentProgress by one and asks for another frame; starting from
        // zero, a progress of 37.5 takes 38 frames to settle.
        if (currentProgress < progress) {
            currentProgress++
            postInvalidate()
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center = w.coerceAtMost(h) / 2
        radius = (w.coerceAtMost(h) - roundWidth / 2).toInt()
    }


    private fun drawProgress(canvas: Canvas, oval: RectF) {
        // For progress 50: currentAngle is 180 and stepAngle 1.8, so with currentProgress 20 the
        // marker sits 36 degrees past the top.
        currentAngle = 360 * (progress / 100)
        val stepAngle = currentAngle / 100
        val currentArcAngle = currentProgress * stepAngle
        // Stops at 0, progress/100 and 1 keep the colour solid up to the progress fraction, then
        // fade it to transparent.
        val sweepGradient = SweepGradient(
            center.toFloat(),
            center.toFloat(),
            progressColor,
            floatArrayOf(0.0f, progress / 100, 1.0f)
        )
        val matrix = Matrix()
        // SweepGradient starts at 3 o'clock; rotating by startAngle about the center lines it up
        // with the arcs.
        matrix.setRotate(startAngle, center.toFloat(), center.toFloat())//设置渐变初始位置未经过圆心
        sweepGradient.setLocalMatrix(matrix)//设置渐变效果
        progressPaint!!.shader = sweepGradient //设置渐变效果
        canvas.drawArc(oval, startAngle + currentArcAngle, 0f, false, progressPaint!!) //画结束点的圆点

    }


    /**
     * 设置进度，此为线程安全控件，可由非UI线程调用
     *
     * @param progress progress
     */
    private fun setProgress(progress: Float) {
        // Scales by max and then clamps: with max 200, an input of 30 gives 60, and 80 gives 160,
        // which is clamped to 100.
        this.progress = (progress * max / 100).coerceAtLeast(0f).coerceAtMost(100f)
        postInvalidate()
    }


    /**
     * @param duration 动画时长，单位毫秒
     * @param isRiseUp 是否是上升
     * @param action 动画结束回调
     */
    fun startProgressAnimation(duration: Long, isRiseUp: Boolean, action: (() -> Unit)?) {
        // The start value and the distance are captured once: rising from 20 covers 80, and
        // falling from 20 covers 20.
        val initialValue = progress
        val realPer = if (isRiseUp) 100 - progress else progress
        dispose()
        // One tick per millisecond, duration ticks in all; tick n maps to duration-n, so
        // duration-remaining is n and the fraction done is n/duration.
        Observable
            .interval(0, 1, TimeUnit.MILLISECONDS)
            .take(duration)
            .map { num -> duration - num }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                // Rising from 20 over 1000 ms, the tick with remaining 500 gives 20 + 500*80/1000
                // = 60; the last tick has remaining 1 and gives 99.92.
                override fun onNext(remaining: Long) {
                    progress = if (isRiseUp) {
                        initialValue + (duration - remaining) * realPer / duration
                    } else {
                        initialValue - (duration - remaining) * realPer / duration
                    }
                    progress = progress.coerceAtLeast(0f).coerceAtMost(100f)
                    postInvalidate()
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    action?.invoke()
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }
            })

    }


    private fun dispose() {
        if (disposable != null) {
            disposable!!.dispose()
            disposable = null
        }
    }


    fun resetData(isReset: Boolean) {
        dispose()
        if (isReset) setProgress(0f)
    }

}
